/*
 * Drives the loading indicator around the feedback request: shown on start and hidden on both
 * failure and success. Failure leaves the form open with an error toast, while success shows a
 * toast and finishes FeedbackActivity. onSuccess casts to Result, matching the Result class that
 * FeedbackActivity passes as the target type.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;

class FeedbackCallback extends RequestCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity, Class targetClass) {
        super(targetClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        activity.hideLoading();
        activity.showToast(R.string.toast_feedback_failed);
    }

    public void handleResult(Result result) {
        activity.hideLoading();
        activity.showToast(R.string.toast_feedback_success);
        activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((Result) result);
    }
}
