/*
 * Done-button click handler that submits the tag as a success; it still becomes a cancel if every
 * field is blank.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    private final PImageTagEditActivity activity;

    SaveClickListener(PImageTagEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTag(true);
    }
}
