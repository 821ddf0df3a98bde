/*
 * Right title-bar listener for the login screen; it passes the WebView to the keyboard helper's
 * hideSoftInputAndFinish.
 */
package com.valrabex.lib.zshare.activity;

import android.view.View;

/**
 * 退出授权界面
 */
class OauthKeyboardListener implements View.OnClickListener {

    final OauthActivity activity;

    OauthKeyboardListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardHelper.hideSoftInputAndFinish(activity.webView);
    }
}
