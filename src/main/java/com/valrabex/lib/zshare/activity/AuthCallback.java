/*
 * Handles the HTTP exchange that trades a Sina authorization code for an access token on behalf of
 * OauthActivity. parse turns the raw response string into an AccessTokenResponse. onResult then
 * saves the session and either ends the flow or hands over to EditActivity, while onProgress takes
 * the failure path.
 */
package com.valrabex.lib.zshare.activity;

import com.rentalor.http.handler.StringHandler;
import com.valrabex.lib.zshare.weibo.response.AccessTokenResponse;
import com.valrabex.lib.zshare.c.SinaTokenStore;

/**
 * 获取token监听
 */
class AuthCallback implements StringHandler {
    final OauthActivity activity;

    AuthCallback(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parse(Object resultObject) {
        // The cast assumes the request layer hands over the raw response body as a String.
        return parseToken((String) resultObject);
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public boolean validate(Object resultObject) {
        return acceptTokenResult((AccessTokenResponse) resultObject);
    }

    public boolean acceptTokenResult(AccessTokenResponse response) {
        return false;
    }

    @Override
    public void onResult(Object response) {
        onTokenResult((AccessTokenResponse) response);
    }

    public void onTokenResult(AccessTokenResponse response) {
        // Loading is hidden before branching, so both the success and the failure path leave no
        // spinner behind.
        activity.hideLoading();
        if (response.isSuccess()) {
            // 返回码正确，获取成功
            SinaTokenStore.create(activity).saveSession(
                    response.getAccessToken(), response.getUid(),
                    response.getExpiresIn());

            // With onlyOauth the flow ends here, and finish also clears the ShareLauncher
            // listener, so success has to be reported before it.
            if (activity.onlyOauth) {
                ShareLauncher.notifySuccess();
                activity.finish();
            } else {
                EditActivity.start(activity);
                // 保留分享结果监听器给编辑界面使用
                activity.superFinish();
            }

        } else {
            // Any unsuccessful token response reports -3 and closes the screen, which clears the
            // listener.
            ShareLauncher.notifyError(-3);
            activity.finish();
        }
    }

    @Override
    public void onProgress(int errorType) {
        activity.hideLoading();
        ShareLauncher.notifyError(-3);
        activity.finish();
    }


    @Override
    public void onFinish() {
    }

    public AccessTokenResponse parseToken(String content) {
        AccessTokenResponse response = new AccessTokenResponse();
        response.parse(content);
        return response;
    }
}
