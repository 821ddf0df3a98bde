/*
 * Click listener that closes the activity given to its constructor on any click, ignoring which
 * view was clicked.
 */
package com.rentalor.activity;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back action: finishes the activity.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
