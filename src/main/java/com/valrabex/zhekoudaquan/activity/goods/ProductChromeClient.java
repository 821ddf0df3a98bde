/*
 * Feeds WebView loading progress to the web screen's line progress bar. When no title extra was
 * passed, it also puts the page title in the title bar. Both are skipped once the activity is
 * finishing.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rentalor.util.StringUtils;

class ProductChromeClient extends WebChromeClient {

    final ProductGetInfoWebActivity activity;

    public void onProgressChanged(WebView view, int progress) {
        if (!activity.isFinishing())
            activity.setPbLineProgress(progress);
    }

    public void onReceivedTitle(WebView view, String title) {
        if (!activity.isFinishing() && !activity.mIntentHasTitle)
            activity.mTvTitle.setText(StringUtils.nullToEmpty(title));
    }

    ProductChromeClient(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }
}
