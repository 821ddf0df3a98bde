package com.rentalor.ui;

import android.app.Activity;
import android.view.View;

/**
 * Owns a view that it creates itself, once, when it is constructed, and shows or hides it.
 */
public abstract class ViewCreatingController {

    private final Activity activity;
    private final View view;
    private VisibilityListener listener;

    public ViewCreatingController(Activity activity) {
        this.activity = activity;
        // createView runs before subclass fields are initialized and must not return null, since
        // isVisible reads the view.
        this.view = createView(activity);
    }

    protected abstract View createView(Activity activity, Object... params);

    public View getView() {
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isVisible() {
        // INVISIBLE counts as hidden: show then makes the view VISIBLE, while hide leaves it
        // unchanged and returns false.
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * @return false when the view was already visible
     */
    public boolean show() {
        if (isVisible()) {
            return false;
        }
        view.setVisibility(View.VISIBLE);
        // The listener is told only on an actual change.
        notifyListener(view, true);
        return true;
    }

    /**
     * @return false when the view was already hidden
     */
    public boolean hide() {
        if (!isVisible()) {
            return false;
        }
        view.setVisibility(View.GONE);
        notifyListener(view, false);
        return true;
    }

    protected void notifyListener(View v, boolean visible) {
        if (listener != null) {
            listener.onVisibilityChanged(v, visible);
        }
    }

    /**
     * One listener at a time; null stops notifications.
     */
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }
}
