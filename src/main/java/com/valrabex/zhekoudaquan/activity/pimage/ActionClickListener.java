/*
 * Click handler that forwards every click on its view to PImageEditActivity.exportAndNext,
 * whichever view it is.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final PImageEditActivity activity;

    ActionClickListener(PImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exportAndNext();
    }
}
