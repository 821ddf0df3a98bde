/*
 * Opens a store page in a WebView and pulls product details out of it. onCreate loads the url
 * extra, and after each page finishes ProductPageClient injects the script from the settings
 * store. The script's result comes back through AndroidHandler and is applied by
 * ProductInfoHandler; a successful result is kept in mProductJsInfo and shows the bottom bar.
 * Tapping the bar opens ProductInfoDialog, and a valid confirm hands off to ProductResultTask,
 * which returns the product as RESULT_OK and finishes. The package-private fields are the state
 * shared with these helper classes.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExWebView;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.constant.IntentKeys;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.dialog.ProductInfoDialog;
import com.valrabex.zhekoudaquan.pimage.DrawableUtils;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class ProductGetInfoWebActivity extends JzydActivity implements IntentKeys {

	// Must equal the literal key that ProductResultTask writes and that ProductGetInfoActivity
	// reads through this constant.
	public static final String RESULT_KEY_OBJ_PRODUCT_JS_INFO = "ProductJsInfo";
	// The only message type. AndroidHandler clears queued ones before it sends, and onDestroy
	// clears them as well.
	static final int MSG_WHAT_PRODUCT_INFO = 1;
	private ProductInfoDialog mJsInfoDialog;
	KeyboardHelper mInputHandler;
	boolean mIntentHasTitle;
	ProgressBar mPbCircle;
	String mProductGetInfoJs;
	// Holds the latest successful result from the page script. It stays null until one arrives,
	// and a later failed result does not clear it.
	ProductJsInfo mProductJsInfo;
	ExWebView mWebView;
	TextView mTvTitle;

	// Does nothing when the dialog was never created or is not showing. Both ProductResultTask and
	// the cancel listener call it.
	final void dismissProductJsInfoDialog() {
		if (mJsInfoDialog != null && mJsInfoDialog.isShowing()) {
			mJsInfoDialog.dismiss();
		}
	}

	private void initBottomView() {
		mFlFindDiv = (FrameLayout) findViewById(R.id.flConfirmDiv);
		ViewUtils.hideView(mFlFindDiv);
		mFlFindDiv.setOnClickListener(new FindClickListener(this));
		View tvConfirm = findViewById(R.id.tvConfirm);
		tvConfirm.setBackgroundDrawable(DrawableUtils.createRedRounded(dividerHeight * 52));
	}

	private void initWebViews() {
		mFlWebViewDiv = (FrameLayout) findViewById(R.id.flWebViewDiv);
		mPbLine = (ProgressBar) findViewById(R.id.pbLine);
		mPbCircle = (ProgressBar) findViewById(R.id.pbCircle);
		mWebView = (ExWebView) findViewById(R.id.wvBrowser);
		mWebView.setWebChromeClient(mChromeClient);
		mWebView.setWebViewClient(mWebviewclient);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		// Only methods marked @JavascriptInterface, here callbackResult, can be reached from the
		// page under this name.
		mWebView.addJavascriptInterface(new AndroidHandler(this), "androidHandler");
	}

	private void loadUrl(String url) {
		url = StringUtils.nullToEmpty(url);
		mWebView.loadUrl(url);
	}

	// Checks run in order: empty title, empty price, then a price that StringUtils.isNumber
	// rejects. Each failure shows a toast and leaves the dialog open.
	final void onDialogConfirmViewClick(EditText etTitle, EditText etPrice) {
		String title = StringUtils.trimToEmpty(etTitle.getText().toString());
		if (StringUtils.isEmpty(title)) {
			showToast("请填写商品名称");
			return;
		}
		String price = StringUtils.trimToEmpty(etPrice.getText().toString());
		if (StringUtils.isEmpty(price)) {
			showToast("请填写商品价格");
			return;
		}
		if (!StringUtils.isNumber(price)) {
			showToast("商品价格填写错误");
			return;
		}
		// The result is built only after the keyboard is hidden, in ProductResultTask.
		mInputHandler.hideSoftInputAndRun(etPrice, new ProductResultTask(this, title, price));

		onUmengEvent("CLICK_PRODUCT_ADD_WEB_CONFIRM");
	}

	// Ignores taps until ProductInfoHandler has stored a successful result.
	final void onFindiewClick() {
		if (mProductJsInfo == null) {
			return;
		}
		showProductJsInfoDialog();
		onUmengEvent("CLICK_PRODUCT_ADD_WEB_FIND");
	}

	private boolean onWebViewGoBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	// Reverses requestLayoutByFinded by dropping the web view's bottom margin and hiding the bar.
	// It returns early when the bar is already hidden, so repeated calls change nothing.
	final void requestLayoutByFindOut() {
		if (mFlFindDiv.getVisibility() != View.VISIBLE) {
			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlWebViewDiv.getLayoutParams();
		params.bottomMargin = 0;
		mFlWebViewDiv.requestLayout();
		ViewUtils.hideView(mFlFindDiv);
	}

	// Sets a bottom margin of dividerHeight * 50 on the web view to leave room for the bar, then
	// shows the bar. A visible bar means this has already run, so later successes skip the layout
	// change.
	final void requestLayoutByFinded() {
		if (mFlFindDiv.getVisibility() == View.VISIBLE) {
			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlWebViewDiv.getLayoutParams();
		params.bottomMargin = dividerHeight * 50;
		mFlWebViewDiv.requestLayout();
		ViewUtils.showView(mFlFindDiv);
	}

	private WebChromeClient mChromeClient = new ProductChromeClient(this);

	// A finished load leaves the line bar empty: 45 stays 45, while 100 becomes 0.
	// ProductPageClient also passes 0 at page start and at page finish.
	final void setPbLineProgress(int progress) {
		if (LogUtil.isEnabled()) {
			LogUtil.debug(simpleTag(), "invalidateLoading progress = " + progress);
		}
		if (progress >= 100) {
			progress = 0;
		}
		mPbLine.setProgress(progress);
	}

	// The dialog is created once and reused. Each showing gets the current mProductJsInfo, and
	// show is skipped when the dialog is already up.
	private void showProductJsInfoDialog() {
		if (mJsInfoDialog == null) {
			mJsInfoDialog = new ProductInfoDialog(this);
			mJsInfoDialog.setCanceledOnTouchOutside(true);
			mJsInfoDialog.setCancelable(true);
			mJsInfoDialog.setOnCancelListener(new JsInfoDialogCancelListener(this));
			mJsInfoDialog.setConfirmListener(new JsInfoConfirmListener(this));
		}
		mJsInfoDialog.setProductInfo(mProductJsInfo);
		if (mJsInfoDialog != null && !mJsInfoDialog.isShowing()) {
			mJsInfoDialog.show();
		}
	}

	private WebViewClient mWebviewclient = new ProductPageClient(this);
	private FrameLayout mFlFindDiv;
	private FrameLayout mFlWebViewDiv;
	private ProgressBar mPbLine;

	// The three public starters below all arrive here with the same arguments. The url, title and
	// keyword extras are read by onCreate, initTitleView and ProductInfoHandler.
	private static void startActivity(Activity activity, String url, String keyword, String productFrom, int reqestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, ProductGetInfoWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", productFrom);
		intent.putExtra("keyword", keyword);
		activity.startActivityForResult(intent, reqestCode);
	}

	public static void startActivityByJingdong(Activity activity, String url, String keyword, String from, int reqestCode) {
		startActivity(activity, url, keyword, from, reqestCode);
	}

	public static void startActivityByTaobao(Activity activity, String url, String keyword, String from, int reqestCode) {
		startActivity(activity, url, keyword, from, reqestCode);
	}

	public static void startActivityByTmall(Activity activity, String url, String keyword, String from, int reqestCode) {
		startActivity(activity, url, keyword, from, reqestCode);
	}

	@Override
	protected void initContentView() {
		initWebViews();
		initBottomView();
	}

	@Override
	protected void initData() {
		mInputHandler = new KeyboardHelper(this);
		mProductGetInfoJs = BanTangApp.getSettingsStore().getGoodsPageJs();
		if (LogUtil.isEnabled()) {
			LogUtil.debug(simpleTag(), "product info js = " + mProductGetInfoJs);
		}
	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_back, new WebBackClickListener(this));

		// A non-empty title extra stays fixed. Without one, ProductChromeClient shows the
		// page title instead.
		final String productFrom = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
		mIntentHasTitle = !StringUtils.isEmpty(productFrom);
		mTvTitle = addTitleMiddleTextView(productFrom);
		TitleUtil.applyTypeface(mTvTitle);
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the screen only when there is none. The
		// title bar's back button instead closes the screen at once.
		if (!onWebViewGoBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_goods_product_get_info_web);
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.release();
		// Drops any result still queued so that ProductInfoHandler does not act on the destroyed
		// screen.
		mProductHandler.removeMessages(MSG_WHAT_PRODUCT_INFO);
	}

	// Created during construction on the thread that builds the activity, so its messages are
	// handled on the main thread.
	Handler mProductHandler = new ProductInfoHandler(this);
}
