/*
 * Handles the header cancel button by finishing FeedbackActivity without sending anything or
 * asking for confirmation.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.View;

//  取消
class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
