/*
 * Drives the web screen's loading indicators and product extraction. Each page start resets the
 * line bar and shows the spinner. Each page finish resets the bar, hides the spinner and runs the
 * product script on the loaded page. Every callback is skipped once the activity is finishing.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentalor.util.LogUtil;
import com.rentalor.util.ViewUtils;

class ProductPageClient extends WebViewClient {

    final ProductGetInfoWebActivity activity;

    public void onPageFinished(WebView view, String url) {
        if (!activity.isFinishing()) {
            if (LogUtil.isEnabled())
                LogUtil.debug(activity.simpleTag(), "onPageFinished url = " + url);
            activity.setPbLineProgress(0);
            ViewUtils.hideView(activity.mPbCircle);
            // runs the product info script; it reports back through androidHandler
            activity.mWebView.loadUrl("javascript: " + activity.mProductGetInfoJs + " btGetPageContent('android');");
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!activity.isFinishing()) {
            activity.setPbLineProgress(0);
            ViewUtils.showView(activity.mPbCircle);
        }
    }

    /**
     * Delegating to the base class keeps links loading inside this WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    ProductPageClient(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }
}
