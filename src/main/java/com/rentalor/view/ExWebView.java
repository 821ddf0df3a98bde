package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView that can be torn down when its screen closes.
 */
public class ExWebView extends WebView {

    public ExWebView(Context context) {
        super(context);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops loading, detaches from the parent and destroys the view; it is unusable afterwards.
     */
    public void release() {
        stopLoading();
        // Clients are cleared first so no callback reaches the screen during teardown.
        setWebChromeClient(null);
        setWebViewClient(null);
        // Detached before destroy, since a WebView should be out of the view tree when it is
        // destroyed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
