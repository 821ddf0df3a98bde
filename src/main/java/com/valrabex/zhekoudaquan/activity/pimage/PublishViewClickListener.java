/*
 * Click handler that passes the clicked view to the activity's share toggle, so the toggle
 * receives the exact view that was tapped.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class PublishViewClickListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PublishViewClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleShareWeixin(v);
    }
}
