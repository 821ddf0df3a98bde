/*
 * Web-based login screen for Sina Weibo (type 1) and QQ (type 2). initViews reads the key, secret,
 * redirect URL, type and onlyOauth from the intent, and initListeners sets up the WebView and
 * loads the provider's authorize page. OauthWebViewClient reports every page start to handleUrl,
 * which watches for the redirect URL. The Weibo path takes a code from that URL and exchanges it
 * through AuthCallback, while the QQ path reads the token straight from it; failures report -3 and
 * finish.
 */
package com.valrabex.lib.zshare.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.rentalor.http.RequestSession;
import com.rentalor.ui.KeyboardHelper;
import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.StringIds;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.valrabex.lib.zshare.weibo.WeiboRequests;
import com.valrabex.lib.zshare.weibo.response.AuthCodeResponse;
import com.valrabex.lib.zshare.weibo.response.UrlTokenResponse;

/**
 * 授权界面
 *
 */
public class OauthActivity extends BaseSnsActivity {
    /**
     * These extra keys are also used by SinaWeiboSsoActivity to build its intent.
     */
    static final String EXTRA_APP_KEY = "appKey";
    static final String EXTRA_APP_SEC = "appSec";
    static final String EXTRA_REDIRECT_URL = "redirectUrl";
    static final String EXTRA_SNS_TYPE = "snsType";
    static final String EXTRA_ONLY_OAUTH = "onlyOauth";

    // webView
    WebView webView;
    // 虚拟键盘逻辑
    KeyboardHelper keyboardHelper;


    // 应用的appKey
    private String appKey;
    // 应用的appSecret
    private String appSecret;
    // 应用的回调页
    private String redirectUrl;

    /* 仅授权，不发送新浪微博。 */

    boolean onlyOauth;

    /**
     * Called for every page start; with type 0 all URLs are ignored.
     */
    void handleUrl(WebView view, String url) {
       
        if (initHttp()) {
            handleWeiboUrl(view, url);
   
        }else if(isQqType()){
            handleQqUrl(view, url);
        }
    }


    /* 处理微博url */

    private void handleWeiboUrl(WebView view, String url) {
        // This is a prefix match, so any query string the provider appends after the redirect URL
        // still matches; loading is stopped so the redirect page itself is never shown.
        if (url.startsWith(redirectUrl)) {
            view.stopLoading();
            handleWeiboRedirect(url);
        }
    }


    /* 处理微博跳转地址 */

    private void handleWeiboRedirect(String url) {
        // 确定授权
        AuthCodeResponse codeResponse = new AuthCodeResponse();
        // parse reads the result from the redirect URL, and a missing or refused code takes the
        // else branch.
        codeResponse.parse(url);
        if (codeResponse.isSuccess()) {
            // 返回码正确就继续获取accessToken
            requestToken(codeResponse.getCode());
        } else {

            ShareLauncher.notifyError(-3);
            finish();
        }
    }


    /**
     * 处理腾讯微博url
     * 
     * @param view
     * @param url
     */
    private void handleQqUrl(WebView view, String url) {
        if (url.startsWith("http://"+redirectUrl)) {
            view.stopLoading();
            handleQqRedirect(url);
        }
    }

    /**
     * 处理腾讯微博跳转地址
     * @param url
     */
    private void handleQqRedirect(String url) {
        // 确定授权
        UrlTokenResponse tokenResponse = new UrlTokenResponse();
        // Token, uid and expiry are parsed from the redirect URL itself, with no second request.
        tokenResponse.parse(url);

        // On success the session is stored through the application context, and the screen stays
        // open on this path.
        if (tokenResponse.isSuccess()) {
            // 返回码正确就保存授权信息
            TencentTokenStore.create(getApplicationContext()).saveSession(
                    tokenResponse.getAccessToken(), tokenResponse.getUid(),
                    tokenResponse.getExpiresIn());

        } else {

            ShareLauncher.notifyError(-3);
            finish();
        }
    }

    void onPageLoaded(WebView view, String url) {
        // 页面加载完成，可以做些UI处理
    }

    /* 请求token */

    private void requestToken(String code) {
        // Stops a token request from starting once the screen is already closing.
        if (isFinishing()) {
            return;
        }
        RequestSession session = new RequestSession();
        // The secret is used only here, for the Weibo code exchange.
        session.setRequest(WeiboRequests.buildAccessTokenRequest(appKey, appSecret,
                redirectUrl, code));
        session.setCallback(new AuthCallback(this));
        session.execute();
    }

    /**
     * 直接结束界面，不停止加载，也不清除分享结果监听器。
     */
    void superFinish() {
        // Skips the overridden finish, so the WebView keeps loading and ShareLauncher keeps its
        // listener for EditActivity.
        super.finish();
    }

    /** 加载授权页面 */
    private void loadAuthPage() {
      
        if (initHttp()) {
            // Weibo uses response_type=code, so the code must then be exchanged in requestToken;
            // the QQ branch asks for response_type=token instead.
            String authUrl = String.format("https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s&display=mobile",
                    appKey, redirectUrl);
            webView.loadUrl(authUrl);
       
        }  else if(isQqType()){
            
            String authUrl = String.format("https://openmobile.qq.com/oauth2.0/m_authorize?response_type=token&scope=add_share,add_one_blog&client_id=%s&redirect_uri=%s&display=mobile",
                    appKey, redirectUrl); 
            webView.loadUrl(authUrl);
            
        }
    }

    public static void startWithSnsType(Activity activity, String appKey,
            String appSec, String redirectUrl, int snsType, boolean onlyOauth) {
        Intent intent = new Intent();
        intent.setClass(activity, OauthActivity.class);
        intent.putExtra(EXTRA_APP_KEY, appKey);
        intent.putExtra(EXTRA_APP_SEC, appSec);
        intent.putExtra(EXTRA_REDIRECT_URL, redirectUrl);
        intent.putExtra(EXTRA_SNS_TYPE, snsType);
        intent.putExtra(EXTRA_ONLY_OAUTH, onlyOauth);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String appKey, String appSec,
            String redirectUrl, boolean onlyOauth) {
        // This entry always uses type 1.
        startWithSnsType(activity, appKey, appSec, redirectUrl,
                1, onlyOauth);
    }

    @Override
    public void initViews() {
        keyboardHelper = new KeyboardHelper(this);

        // The type is 0 when the extra is absent, and then handleUrl and loadAuthPage do nothing.
        setSnsType(getIntent().getIntExtra(EXTRA_SNS_TYPE,
                0));

        appKey = getIntent().getStringExtra(EXTRA_APP_KEY);
        // Missing string extras become empty strings, so later formatting and startsWith calls get
        // no null; an empty redirect URL makes the Weibo prefix check match every URL.
        if (appKey == null) {
            appKey = "";
        }

        appSecret = getIntent().getStringExtra(EXTRA_APP_SEC);
        if (appSecret == null) {
            appSecret = "";
        }

        redirectUrl = getIntent().getStringExtra(EXTRA_REDIRECT_URL);
        if (redirectUrl == null) {
            redirectUrl = "";
        }
        // Defaults to true, so a caller that omits the extra gets login only, without the edit
        // screen.
        onlyOauth = getIntent().getBooleanExtra(EXTRA_ONLY_OAUTH, true);
    }

    @Override
    public void initData() {
        setRightButtonListener(new OauthKeyboardListener(this));
        
        
        if (initHttp()) {
            findTextView(StringIds.weibo_oauth);
      
        } else if(isQqType()){
            findTextView(StringIds.qq_oauth);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initListeners() {
        webView = (WebView) findViewById(ViewIds.web_view);

        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // 清空cookie
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Removing cookies and the cache makes the login page open without an earlier signed-in
        // session.
        cookieManager.removeAllCookie();
        webView.clearCache(true);

        webView.setWebChromeClient(new OauthChromeClient(this));
        // The clients are set before loadAuthPage so that the first redirect is already seen.
        webView.setWebViewClient(new OauthWebViewClient(this));
        loadAuthPage();
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first and the page load is stopped after it.
        webView.stopLoading();
        ShareLauncher.clearListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_oauth);
        // A restored instance is closed at once.
        if (savedInstanceState != null) {
            finish();
        }
    }


}
