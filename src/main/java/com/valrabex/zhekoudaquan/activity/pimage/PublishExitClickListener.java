/*
 * Exit button handler that gives the activity's back handling the first say, and finishes the
 * screen only when handleBackPressed returns false.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class PublishExitClickListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PublishExitClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.handleBackPressed()) {
            activity.finish();
        }
    }
}
