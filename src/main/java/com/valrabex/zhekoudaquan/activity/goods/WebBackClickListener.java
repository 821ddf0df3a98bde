/*
 * Back button in the web screen's title bar: hides the keyboard from the WebView, then
 * WebFinishTask closes the screen without walking the page history.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

class WebBackClickListener implements android.view.View.OnClickListener {

    final ProductGetInfoWebActivity activity;

    WebBackClickListener(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onClick(View view) {
        activity.mInputHandler.hideSoftInputAndRun(activity.mWebView, new WebFinishTask(this));
    }
}
