/*
 * Shows a web page in a WebView, taking its URL and an optional fixed title from the intent, with
 * a line progress bar and a spinner that follow the load state. After a page finishes, and only
 * while no share info is held, it injects a script that collects the page's meta tags and passes
 * them as JSON to a JavaScript bridge. The bridge hands the parsed result to a main-thread
 * Handler, which stores it and shows the share button. The share button or a routable link then
 * opens a share dialog, and the chosen channel is passed to a callback defined by the page. A
 * login broadcast reloads the page, and an instance started from a push launches the main tab
 * screen when it finishes.
 */
package com.valrabex.zhekoudaquan.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.LogUtil;
import com.rentalor.util.PackageUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExWebView;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.share.ShareDynamicInfo;
import com.valrabex.zhekoudaquan.config.LoginCookieStore;
import com.valrabex.zhekoudaquan.dialog.OnShareDispatchListener;
import com.valrabex.zhekoudaquan.dialog.ShareDynamicDialog;
import com.valrabex.zhekoudaquan.pimage.JsonParser;
import com.valrabex.zhekoudaquan.pimage.SchemeLauncher;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * 浏览器
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class BrowserActivity extends JzydActivity {

	// What-code for the single share message; it is used both to send results and to drop pending
	// ones.
	private final int MSG_WHAT_SHARE = 1;
	private ProgressBar mPbLine;
	ProgressBar mPbCircle;

	ExWebView mWebView;

	TextView mTvTitle;
	// True when the intent supplied a non-empty title; the page's own title is then never shown.
	boolean mIntentHasTitle;

	ImageView mIvShare;
	// Stays null until the handler accepts an enabled share info; once set, it is kept for all
	// later pages and meta scanning stops.
	ShareDynamicInfo mShareDynamicInfo;
	private ShareDynamicDialog mShareDialog;
	// Read once from the intent; finish() uses it to decide whether to open the main screen.
	private boolean mFromPush;

	private SchemeLauncher mSchemeLauncher;

	@Override
	protected void initData() {
		mFromPush = getIntent().getBooleanExtra("fromPush", false);
		mSchemeLauncher = new SchemeLauncher();
	}

	@Override
	protected void initContentView() {
		initProgressView();
		initWebView();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// title
		String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
		mIntentHasTitle = !StringUtils.isEmpty(title);
		mTvTitle = addTitleMiddleTextView(title);
		TitleUtil.applyTypeface(mTvTitle);
		// share
		mIvShare = addTitleRightImageView(R.drawable.ic_browser_share, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onShareViewClick();
			}
		});
		// The share icon starts hidden; only mShareHandler reveals it, after enabled share info
		// arrives.
		ViewUtils.hideView((View) mIvShare);
	}

	private void initProgressView() {
		mPbLine = (ProgressBar) findViewById(R.id.pbLine);
		mPbCircle = (ProgressBar) findViewById(R.id.pbCircle);
	}

	private void initWebView() {
		mWebView = (ExWebView) findViewById(R.id.wvBrowser);
		mWebView.setWebChromeClient(mChromeClient);
		mWebView.setWebViewClient(mWebviewclient);
		WebSettings settings = mWebView.getSettings();
		// Appends " bantang/" and the app's version name to the default user agent so pages can
		// recognise this app.
		settings.setUserAgentString(settings.getUserAgentString() + " bantang/" + PackageUtils.getVersionName());
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);
		// The bridge name "metaHandler" must match the name the script from getMetaJavascript()
		// calls; renaming one breaks the other.
		mWebView.addJavascriptInterface(new MetaInfoHandler(), "metaHandler");
		
		User user = BanTangApp.getUserSession().getUser();
		if (user.isLogin()) {
			// Stores login cookies for a logged-in user only when none are stored yet.
			LoginCookieStore.getInstance().saveCookiesIfAbsent(user);
		}
	}

	@Override
	public void onBackPressed() {
		if (!webViewGoBack()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web_browser);
		registerLoginReceiver();
		// A missing "url" extra reaches loadUrl, which turns it into an empty string.
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.release();
		// Drops any queued share result so the handler does not touch views after the WebView is
		// released.
		mShareHandler.removeMessages(MSG_WHAT_SHARE);
		// Balances the registration made in onCreate.
		unregisterReceiver(mLoginReceiver);
		LoginCookieStore.release();
	}

	/********************** web view *******************/

	private WebChromeClient mChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Each callback returns early while finishing so no view is updated during teardown.
			if (isFinishing()) {
				return;
			}
			setPbLineProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (isFinishing()) {
				return;
			}
			// A title from the intent takes precedence over the page title.
			if (mIntentHasTitle) {
				return;
			}
			mTvTitle.setText(StringUtils.nullToEmpty(title));
		}
	};

	private WebViewClient mWebviewclient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			if (isFinishing()) {
				return;
			}
			if (LogUtil.isEnabled()) {
				LogUtil.debug(simpleTag(), "onPageFinished url = " + url);
			}
			setPbLineProgress(0);
			ViewUtils.hideView(mPbCircle);
			// parse share info
			if (mShareDynamicInfo == null) {
				// The script runs asynchronously; its result comes back through
				// MetaInfoHandler.callbackResult, not here.
				mWebView.loadUrl("javascript: " + getMetaJavascript());
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (isFinishing()) {
				return;
			}
			setPbLineProgress(0);
			ViewUtils.showView(mPbCircle);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (isFinishing()) {
				return;
			}
			if (LogUtil.isEnabled()) {
				LogUtil.debug(simpleTag(), "onReceivedError errorCode = " + errorCode);
			}
			setPbLineProgress(0);
			ViewUtils.hideView(mPbCircle);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isFinishing()) {
				// Returning true while finishing stops the WebView from loading the link.
				return true;
			}
			return onWebViewUrlClick(url);
		}
	};

	final void setPbLineProgress(int progress) {
		if (LogUtil.isEnabled()) {
			LogUtil.debug(simpleTag(), "invalidateLoading progress = " + progress);
		}
		// A completed load maps to 0 so the line bar empties instead of staying full: 100 becomes
		// 0, while 65 stays 65.
		progress = progress >= 100 ? 0 : progress;
		mPbLine.setProgress(progress);
	}

	private void loadUrl(String url) {
		mWebView.loadUrl(StringUtils.nullToEmpty(url));
	}

	private boolean webViewGoBack() {
		// Back navigation walks the WebView history first; onBackPressed finishes only when there
		// is no page left to return to.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	/********************** Url *******************/

	final boolean onWebViewUrlClick(String url) {
		boolean result = false;
		if (LogUtil.isEnabled()) {
			LogUtil.debug(simpleTag(), "onWebViewUrlClick url = " + url);
		}
		// An empty URL returns false, so the WebView handles it itself.
		if (StringUtils.isEmpty(url)) {
			return result;
		}
		// A routable URL is always consumed and opens the share dialog when share info exists;
		// otherwise the launcher may route it. A false result lets the WebView load the URL
		// normally.
		if (mSchemeLauncher.isRoutable(url)) {
			onShareViewClick();
			result = true;
		} else if (mSchemeLauncher.route(this, url)) {
			result = true;
		}
		return result;
	}

	final String getMetaJavascript() {
		// For each meta tag the script builds an object with name and content and sends the
		// stringified array to the bridge. A page without meta tags never calls back, so the share
		// icon stays hidden.
		return "var metas = document.getElementsByTagName('meta');if(metas && metas.length > 0){"
				+ "   var json = new Array();"
				+ "   for(var i=0; i<metas.length; i++){" // name, content
				+ "       var obj = new Object();"
				+ "       obj.name" + " = metas[i].getAttribute('name');"
				+ "       obj.content = metas[i].getAttribute('content');"
				+ "       json[i] = obj;" // array
				+ "   }" // for
				+ "   metaHandler.callbackResult(JSON.stringify(json));"
				+ "}"; // end if
	}

	// Built with the no-argument constructor during field initialisation, so it runs on the main
	// looper; the bridge callback arrives on a WebView thread and posts results here.
	Handler mShareHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Once enabled share info is held, later results are ignored.
			if (hasShareInfo()) {
				return;
			}
			if (isFinishing()) {
				return;
			}
			ShareDynamicInfo shareInfo = (ShareDynamicInfo) msg.obj;
			// Null or disabled info is dropped; mShareDynamicInfo stays null, so the next finished
			// page injects the script again.
			if (shareInfo != null && shareInfo.isEnable()) {
				if (StringUtils.isEmpty(shareInfo.getLinkUrl())) {
					// A share link missing from the meta tags falls back to the intent's original
					// URL.
					shareInfo.setLinkUrl(getIntent().getStringExtra("url"));
				}
				mShareDynamicInfo = shareInfo;
				ViewUtils.showView((View) mIvShare);
			}
		};
	};

	/********************** share *******************/

	final boolean hasShareInfo() {
		return mShareDynamicInfo != null && mShareDynamicInfo.isEnable();
	}

	final void onShareViewClick() {
		// Does nothing until share info has been accepted.
		if (mShareDynamicInfo != null) {
			showShareDialog();
		}
	}

	private void showShareDialog() {
		// The dialog is built once and bound to the share info current at that time, which the
		// handler never replaces after it is set.
		if (mShareDialog == null) {
			mShareDialog = new ShareDynamicDialog(this);
			mShareDialog.setShareInfo(mShareDynamicInfo);
			mShareDialog.setCanceledOnTouchOutside(true);
			mShareDialog.setCancelable(true);
			mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dismissDialog();
				}
			});
			mShareDialog.setCallback(new OnShareDispatchListener() {

				@Override
				public boolean onShareClick(String channelName) {
					onShareDialogChannelClick(channelName);
					return false;
				}
			});
		}
		if (mShareDialog != null && !mShareDialog.isShowing()) {
			mShareDialog.show();
		}
	}

	final void dismissDialog() {
		if (mShareDialog != null && mShareDialog.isShowing()) {
			mShareDialog.dismiss();
		}
	}

	final void onShareDialogChannelClick(String channelName) {
		if (mShareDynamicInfo != null && !StringUtils.isEmpty(mShareDynamicInfo.getCallback())) {
			// The channel name is placed in single quotes after the page's callback name; for
			// example, callback "onShare" and channel "weibo" give "javascript:
			// onShare('weibo');".
			mWebView.loadUrl("javascript: " + mShareDynamicInfo.getCallback() + "('" + channelName + "');");
		}
	}

	/********************** login *******************/

	private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isFinishing()) {
				return;
			}
			// Reloading lets the page pick up the new login state and cookies.
			mWebView.reload();
		}
	};

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this exact action string trigger a reload.
		filter.addAction("com.valrabex.bantang.login");
		registerReceiver(mLoginReceiver, filter);
	}

	// receives the page's meta tags as JSON from the injected script
	class MetaInfoHandler {

		@JavascriptInterface
		public void callbackResult(String json) {
			if (LogUtil.isEnabled()) {
				LogUtil.debug(simpleTag(), "metajson = " + json);
			}
			// Removes any result still queued, so when callbacks arrive in quick succession only
			// the newest is handled.
			mShareHandler.removeMessages(MSG_WHAT_SHARE);
			Message msg = mShareHandler.obtainMessage();
			msg.what = MSG_WHAT_SHARE;
			msg.obj = JsonParser.parseShareInfo(json);
			mShareHandler.sendMessage(msg);
		}
	}

	public static void startActivity(Activity activity, String url, String title) {
		startActivity(activity, url, title, false);
	}

	// The push variant adds FLAG_ACTIVITY_NEW_TASK because its Context may not be an Activity.
	private static void startActivity(Context activity, String url, String title, boolean fromPush) {
		Intent intent = new Intent();
		intent.setClass(activity, BrowserActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("fromPush", fromPush);
		if (fromPush) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		activity.startActivity(intent);
	}

	public static void startActivityForPush(Context activity, String url, String title) {
		startActivity(activity, url, title, true);
	}

	@Override
	public void finish() {
		// For a push launch, the main tab screen is opened before closing, so the user stays in
		// the app.
		if (mFromPush) {
			MainTabFraAct.launch(this);
		}
		super.finish();
	}
}
