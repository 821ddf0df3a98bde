/*
 * Watches load progress for OauthActivity's WebView. At 100 or more it posts a ProgressRunnable to
 * the WebView's queue, so the runnable runs on the UI thread.
 */
package com.valrabex.lib.zshare.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 登陆界面进度change
 */
class OauthChromeClient extends WebChromeClient {

    final OauthActivity activity;

    OauthChromeClient(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.webView.post(new ProgressRunnable(this));
        }
    }

}
