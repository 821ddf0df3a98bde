/*
 * Forwards WebView page events to OauthActivity. Page starts go to handleUrl, where redirect URLs
 * are caught before the page loads, and page finishes go to onPageLoaded.
 */
package com.valrabex.lib.zshare.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 授权页面加载监听
 */
class OauthWebViewClient extends WebViewClient {

    final OauthActivity activity;

    OauthWebViewClient(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.onPageLoaded(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.handleUrl(view, url);
    }

}
