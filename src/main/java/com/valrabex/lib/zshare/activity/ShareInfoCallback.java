/*
 * Loads the Weibo user's screen name for EditActivity when none is stored. parse turns the raw
 * body into a UserInfoResponse, and onShareInfoLoaded writes the name to the token store and to
 * the nickname view. Errors and the other events are ignored.
 */
package com.valrabex.lib.zshare.activity;

import com.rentalor.http.handler.StringHandler;
import com.valrabex.lib.zshare.weibo.response.UserInfoResponse;

/**
 * 获取分享标题
 */
class ShareInfoCallback implements StringHandler {
    final EditActivity activity;

    ShareInfoCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(Object resultObject) {
        return acceptShareInfo((UserInfoResponse) resultObject);
    }

    public boolean acceptShareInfo(UserInfoResponse userInfoResponse) {
        return false;
    }

    @Override
    public Object parse(Object resultObject) {
        return parseShareInfo((String) resultObject);
    }

    public UserInfoResponse parseShareInfo(String content) {
        UserInfoResponse userInfoResponse = new UserInfoResponse();
        userInfoResponse.parse(content);
        return userInfoResponse;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object response) {
        onShareInfoLoaded((UserInfoResponse) response);
    }

    public void onShareInfoLoaded(UserInfoResponse userInfoResponse) {
        // This is skipped while the screen is closing, so a late response does not touch a closing
        // screen; storing the name spares the next edit screen another request.
        if (!activity.isFinishing() && userInfoResponse.isSuccess()) {
            activity.weiboAccount.setNickName(userInfoResponse.getScreenName());
            activity.contentView.setText(userInfoResponse.getScreenName());
        }
    }

    @Override
    public void onProgress(int errorCode) {
    }

    @Override
    public void onFinish() {
    }
}
