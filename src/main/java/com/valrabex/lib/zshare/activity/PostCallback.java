/*
 * Handles the response to a status post from EditActivity. parse builds a CreatedAtResponse from
 * the raw body, and onPostResult reports the outcome to ShareLauncher, while onProgress handles
 * request errors. The progress dialog is dismissed first on both paths.
 */
package com.valrabex.lib.zshare.activity;

import com.rentalor.http.handler.StringHandler;
import com.valrabex.lib.zshare.weibo.response.CreatedAtResponse;

/**
 * 提交成功失败监听
 */
class PostCallback implements StringHandler {

    final EditActivity activity;

    PostCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(Object resultObject) {
        return acceptPostResult((CreatedAtResponse) resultObject);
    }

    public boolean acceptPostResult(CreatedAtResponse createdAtResponse) {
        return false;
    }

    public CreatedAtResponse parseResult(String content) {
        CreatedAtResponse createdAtResponse = new CreatedAtResponse();
        createdAtResponse.parse(content);
        return createdAtResponse;
    }

    @Override
    public Object parse(Object resultObject) {
        return parseResult((String) resultObject);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object response) {
        onPostResult((CreatedAtResponse) response);
    }

    public void onPostResult(CreatedAtResponse response) {
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            // 发送成功
            ShareLauncher.notifySuccess();
            activity.finish();
        } else {
            // 发送失败
            int errorCode = response.getErrorCode();
            ShareLauncher.notifyError(response.getErrorCode());
            // Only these two codes close the screen and drop the saved Weibo session; other
            // failures leave the editor open for another try.
            if (errorCode == 21315 || errorCode == 21327) {
                // 微博授权过期
                activity.weiboAccount.clearSession();
                activity.finish();
            }
        }
    }

    @Override
    public void onProgress(int errorType) {
        activity.dismissProgressDialog();
        // For example, an errorType of -4 is reported as -2, and any other value, such as -1, as
        // -5; the screen stays open either way.
        if (errorType == -4) {
            ShareLauncher.notifyError(-2);
        } else {
            //其他错误
            ShareLauncher.notifyError(-5);
        }
    }

    @Override
    public void onFinish() {
    }
}
