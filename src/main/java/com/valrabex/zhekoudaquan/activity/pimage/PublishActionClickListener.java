/*
 * Click handler that starts the publish step on the owning activity; the clicked view itself is
 * not used.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class PublishActionClickListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PublishActionClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
