package com.rentalor.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Controls a view that already exists in a layout: binds it when constructed, then shows or hides
 * it.
 */
public abstract class ViewBindingController {

    private final Context context;
    private final View view;

    public ViewBindingController(Context context, View view) {
        this.context = context;
        this.view = view;
        // This runs before any subclass fields are initialized, so bindView cannot rely on them.
        bindView(view);
    }

    protected abstract void bindView(View view, Object... params);

    public Activity getActivity() {
        // The context must be an Activity, or this cast throws ClassCastException.
        return (Activity) context;
    }

    /**
     * Always returns true, unlike ViewCreatingController.show.
     */
    public boolean show() {
        view.setVisibility(View.VISIBLE);
        return true;
    }

    public boolean hide() {
        view.setVisibility(View.GONE);
        return true;
    }

    /**
     * Called when the owner is done with the view; nothing to release here.
     */
    public void onDetach() {
    }
}
