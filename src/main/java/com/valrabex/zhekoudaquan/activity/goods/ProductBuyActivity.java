/*
 * Shows a product page in an in-app WebView: it is launched with url and title extras, loads the
 * url in onCreate, and tracks loading with a line bar plus a spinner shown from page start to page
 * finish. A title passed in the intent stays fixed; without one, the page's own title fills the
 * header. Back steps through WebView history before leaving the screen, and onDestroy releases the
 * WebView.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExWebView;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

public class ProductBuyActivity extends JzydActivity implements LayoutConstants {

    ProgressBar mPbCircle;
    private ProgressBar mPbLine;
    private ExWebView mWebView;
    TextView mTvTitle;
    /**
     * Set in initTitleView; true when the intent carried a non-empty title, which stops
     * onReceivedTitle from replacing it.
     */
    boolean mIntentHasTitle;

    public static void startActivity(Activity activity, String goodid, String url, String title) {

        Intent intent = new Intent();
        intent.setClass(activity, ProductBuyActivity.class);
        intent.putExtra("id", goodid);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        initProgressView();
        initWebView();
    }

    private void initProgressView() {
        mPbLine = (ProgressBar) findViewById(R.id.pbLine);
        mPbCircle = (ProgressBar) findViewById(R.id.pbCircle);
    }

    private void initWebView() {

        mWebView = (ExWebView) findViewById(R.id.wvBrowser);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebviewclient);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on; wide viewport with overview mode fits the page to the screen width,
        // and pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
    }

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView callbacks can still arrive while the activity finishes, so each one is
            // skipped then.
            if (!isFinishing()) {
                invalidateLoading(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!isFinishing() && !mIntentHasTitle) {
                mTvTitle.setText(StringUtils.nullToEmpty(title));
            }
        }
    };

    final void invalidateLoading(int newProgress) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(simpleTag(), "invalidateLoading progress = " + newProgress);
        }
        // A completed load empties the bar instead of leaving it full: progress 60 shows 60, while
        // 100 shows 0.
        if (newProgress >= 100) {
            newProgress = 0;
        }
        mPbLine.setProgress(newProgress);
    }

    private WebViewClient mWebviewclient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing()) {
                // Finish resets the bar and hides the spinner; onPageStarted below resets it and
                // shows the spinner again for each new page.
                invalidateLoading(0);
                ViewUtils.hideView(mPbCircle);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinishing()) {
                invalidateLoading(0);
                ViewUtils.showView(mPbCircle);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default WebViewClient returns false here, so links keep loading inside this
            // WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };


    private void loadUrl(String url) {
        mWebView.loadUrl(StringUtils.nullToEmpty(url));
    }

    @Override
    protected void initTitleView() {
        String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        mIntentHasTitle = !StringUtils.isEmpty(title);
        mTvTitle = addTitleMiddleTextViewWithBack(title);
        TitleUtil.applyTypeface(mTvTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadUrl uses mWebView, so the layout must be set and its views bound before the url is
        // loaded.
        setContentView(R.layout.act_product_buy);
        String url = getIntent().getStringExtra("url");
        loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only once the WebView has no history left to go back through.
        if (!webViewGoBack()) {
            super.onBackPressed();
        }
    }

    private boolean webViewGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the superclass has finished its own teardown.
        mWebView.release();
    }

}
