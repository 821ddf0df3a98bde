/*
 * Handles the header commit button by running FeedbackActivity.initHttp, which validates the
 * fields and sends the feedback.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.View;

//  提交
class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initHttp();
    }
}
