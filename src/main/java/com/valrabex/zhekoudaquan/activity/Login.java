/*
 * Offers third-party sign-in through Weixin, QQ or Sina Weibo, plus a link to the phone and
 * password screen. Each click first creates a fresh progress dialog in loadingDialog3, which each
 * login path shows and hideLoading2 dismisses. A Weibo authorization returns through
 * onActivityResult with request code 1 and then fetches the Weibo profile. A Weixin return is
 * handled in onResume, where a stored code is exchanged for a token, and QQ goes through the
 * Tencent SDK. The send*Profile methods push the fetched gender and location to the server through
 * postUserProfile.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.http.params.HttpParams;
import com.rentalor.http.RequestSession;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.valrabex.lib.zshare.c.TencentCodeStore;
import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.valrabex.lib.zshare.weibo.WeiboRequests;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.UserSubscribe;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.config.LoginCookieStore;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.weibo.BantangWeibo;
import com.valrabex.zhekoudaquan.wxapi.WXEntryActivity;
import com.valrabex.zhekoudaquan.wxapi.WeixinPersonalInfo;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class Login extends BanTangHttpActivity implements View.OnClickListener
{
    /**
     * Intent extra key. When true, the close button is hidden and the fade-in animation is used
     * instead of the bottom slide.
     */
    private static final String IS_FOUCE_LOGIN = "isFouceLogin";

    /**
     * Set when the Weixin screen is launched and cleared once the token request starts, so
     * onResume acts only while a Weixin result is awaited.
     */
    private boolean waitingWeixinResult = false;
    private Dialog loadingDialog3;
    private Tencent tencent;

    Handler handler = new LoginHandler(this);

    QQAuth qqAuth;

    /**
     * Profile data from the third-party services, read by sendWeixinInfo, sendWeixinJson and
     * sendWeiboProfile; each of those does nothing while its field is null.
     */
    WeixinPersonalInfo weixinInfo;
    JSONObject weixinJson;
    User weiboUser;


    private boolean loginPending = false;

    /**
     * A non-forced login slides in from the bottom and a forced login fades in. In both cases the
     * calling screen stays still with push_exit_stop.
     */
    public static void start(Activity activity, boolean isFouceLogin)
    {
        Intent intent = new Intent();
        intent.setClass(activity, Login.class);
        intent.putExtra(IS_FOUCE_LOGIN, isFouceLogin);
        activity.startActivity(intent);
        if (!isFouceLogin)
        {
            activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
        }
        else
        {
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context. No forced-login
     * extra is set, so the close button is shown.
     */
    public static void startNewTask(Context context)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, Login.class);
        context.startActivity(intent);
    }

    /**
     * Builds the Weixin user-info query from the access token and openid returned by the token
     * exchange.
     */
    public static HttpParams buildWeixinUserInfoRequest(String access_token, String openid)
    {
        HttpParams request = HttpParams.create("https://api.weixin.qq.com/sns/userinfo");

        request.addParam("openid", openid);
        request.addParam("access_token", access_token);
        return request;
    }

    /**
     * Builds the code-for-token exchange; grant_type is fixed to authorization_code, as the OAuth
     * 2.0 code flow requires.
     */
    public static HttpParams buildWeixinTokenRequest(String wxAppId, String wxAppSecret, String code)
    {
        HttpParams request = HttpParams.create("https://api.weixin.qq.com/sns/oauth2/access_token");
        request.addParam("appid", wxAppId);
        request.addParam("secret", wxAppSecret);
        request.addParam("code", code);
        request.addParam("grant_type", "authorization_code");
        return request;
    }


    @Override
    protected void initData()
    {
        // Both QQ clients are created here, before any click, because loginWithQQ and initHttp use
        // them without null checks.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
    }

    /**
     * Returns silently when the token, URL, params, method or listener is missing. Otherwise the
     * token is put into the caller's params object before the asynchronous call.
     */
    protected void requestWeibo(String url, WeiboParameters params, String httpMethod, RequestListener listener, String access_token)
    {
        if (access_token == null || TextUtils.isEmpty(url) || params == null || TextUtils.isEmpty(httpMethod) || listener == null)
        {
            return;
        }
        params.put("access_token", access_token);
        new AsyncWeiboRunner(this).requestAsync(url, params, httpMethod, listener);
    }

    @Override
    protected void initTitleView()
    {
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView()
    {
        findViewById(R.id.ivWeixin).setOnClickListener(this);
        findViewById(R.id.ivQQ).setOnClickListener(this);
        findViewById(R.id.ivSinaWeibo).setOnClickListener(this);
        boolean isFouceLogin = getIntent().getBooleanExtra(IS_FOUCE_LOGIN, false);
        if (isFouceLogin)
        {
            findViewById(R.id.ivClose).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);

    }

    final void doNothing()
    {

    }

    /**
     * Subscribes the user with the session token, then broadcasts com.valrabex.bantang.login;
     * getUser() must not be null here.
     */
    final void notifyLoginSuccess()
    {
        request(0, ApiRequests.buildSubscribeUser(BanTangApp.getUserSession().getUser().getAccess_token()), new UserSubscribeCallback(this, UserSubscribe.class));
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.login");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    /**
     * Tolerates a dialog that was never created or is already hidden.
     */
    final void hideLoading2()
    {
        if (loadingDialog3 != null && loadingDialog3.isShowing())
        {
            loadingDialog3.dismiss();

        }
    }

    /**
     * Starts the QQ login with the "all" scope when qqAuth has no valid session. When it does have
     * one, it logs out instead and no login runs.
     */
    public void initHttp()
    {
        if (!qqAuth.isSessionValid())
        {
            qqAuth.login(this, "all", new QqAuthListener(this));
        }
        else
        {
			qqAuth.logout(this);

        }
    }


    private void loginWithQQ()
    {
        // loadingDialog3 is assigned by onClick just before this method is called, so it is not
        // null here.
        loadingDialog3.show();
        TencentTokenStore tencentStore = TencentTokenStore.create(getApplicationContext());
        com.valrabex.zhekoudaquan.bean.User user = BanTangApp.getUserSession().getUser();
        // A missing or empty stored token, a missing user, or a user who is not logged in skips
        // reuse of the stored token entirely.
        if (tencentStore.getAccessToken() == null || "".equals(tencentStore.getAccessToken())||user == null || !user.isLogin())
        {
            initHttp();
        }
        else
        {
            long currentLong = System.currentTimeMillis();
            // The difference is in milliseconds and divided by 1000, so the branch depends only on
            // the sign: a stored expiry still ahead gives a positive value and is applied to the SDK.
            long expiresLong = tencentStore.getExpiresTime();
            // a stored token that has not expired is applied; the QQ login follows either way
            if (((expiresLong - currentLong) / 1000) > 0)
            {
                // The stored expiry time is handed to the SDK as a decimal string built by
                // concatenation.
                tencent.setAccessToken(tencentStore.getAccessToken(), "" + tencentStore.getExpiresTime());
                tencent.setOpenId(tencentStore.getOpenid());
                initHttp();
            }
            else
            {
                initHttp();
            }
        }

        showToast("click_QQLOGIN");
    }

    private void loginWithWeibo()
    {
        loadingDialog3.show();
        // The login type is saved before authorizing, so it is recorded even if authorization
        // later fails.
        BanTangApp.getUserSession().saveLoginType("sina");
        // Request code 1 is what onActivityResult matches to handle the Weibo result.
        BantangWeibo.authorize(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", true, 1);
    }

    private void loginWithWeixin()
    {
        waitingWeixinResult = true;

        loadingDialog3.show();
        BanTangApp.getUserSession().saveLoginType("weixin");
        // The outcome comes back through onResume rather than onActivityResult, which is why
        // waitingWeixinResult is set above.
        WXEntryActivity.startActivity(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwarded first for every request code so that the QQ SDK can process its own results.
        tencent.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)// sina
        {
            if (resultCode == RESULT_OK)
            {
                // On success, the stored uid and token are used to fetch the Weibo user profile,
                // and weiboListener receives the response.
                SinaTokenStore tokenStore = SinaTokenStore.create(getApplicationContext());
                WeiboParameters params8 = new WeiboParameters("YOUR_WEIBO_APP_KEY");
                params8.put("uid", tokenStore.getUid());
                requestWeibo("https://api.weibo.com/2/users/show.json", params8, "GET", weiboListener, tokenStore.getAccessToken());
            }
            else
            {

                hideLoading2();
                SystemUtils.showToast("授权失败");
            }
        }
        else if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            finish();
            // The reverse slide runs only for a non-forced login, matching the entry animation
            // chosen in start. Any exception here is swallowed.
            if (!getIntent().getBooleanExtra(IS_FOUCE_LOGIN, false))
            {

                overridePendingTransition(R.anim.push_exit_stop, R.anim.push_exit_bottom_out);
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onClick(View v)
    {
        // A new dialog is created on every click, including close and register, and replaces the
        // reference from any earlier click.
        loadingDialog3 = DialogFactory.createProgressDialog(this, "加载中...", true);

        switch (v.getId())
        {
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.tvRegister:
                LoginAct.start(this);
                break;
            case R.id.ivWeixin:
                loginWithWeixin();
                break;
            case R.id.ivSinaWeibo:
                loginWithWeibo();
                break;
            case R.id.ivQQ:
                loginWithQQ();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Releases the shared login cookie store; LoginAct does the same in its onDestroy.
        LoginCookieStore.release();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TencentCodeStore codeStore = TencentCodeStore.create(getApplicationContext());
        if (waitingWeixinResult)
        {
            // A missing or empty code hides the dialog and returns before waitingWeixinResult is
            // cleared, so the check runs again on the next resume.
            if (codeStore.getCode() == null || "".equals(codeStore.getCode()))
            {
                hideLoading2();
                return;
            }
            RequestSession request = new RequestSession();
            request.setRequest(Login.buildWeixinTokenRequest("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET", codeStore.getCode()));
            request.setCallback(new WeixinTokenCallback(this));
            // Cleared before execute, so a later resume does not send the same code a second time.
            waitingWeixinResult = false;
            request.execute();
        }
    }

    /**
     * Posts a Weibo status with the given text and picture bytes using the stored Sina token. No
     * callback is attached, so the result is not observed here.
     */
    void postShareToServer(final SinaTokenStore tokenStore, final String text, byte[] bitmapByte)
    {
        RequestSession request = new RequestSession();
        request.setRequest(WeiboRequests.buildStatusWithPicture(tokenStore.getAccessToken(), text, bitmapByte));
        request.execute();
    }


    /**
     * Maps the Chinese gender values to server codes: 男 gives "1", 女 gives "2", and anything else
     * keeps "0". A missing key throws, the exception is swallowed, and the values read so far are
     * still posted. For example, if province is missing, city is kept, province stays "" and
     * gender stays "0".
     */
    void sendWeixinJson(com.valrabex.zhekoudaquan.bean.User user)
    {
        String gender = "0";
        String city = "";
        String province = "";
        if (weixinJson != null)
        {
            try
            {
                city = weixinJson.getString("city");
                province = weixinJson.getString("province");
                if ("男".equals(weixinJson.get("gender")))
                {
                    gender = "1";
                }
                else if ("女".equals(weixinJson.get("gender")))
                {
                    gender = "2";
                }
            }
            catch (Exception e)
            {
            }

            postUserProfile(user.getAccess_token(), gender, "", province, city, "", "", "", "", "", "", "", "", "", "");
        }

    }

    /**
     * Request id 2, with the response parsed as a Result by LoginResultCallback. The arguments are
     * passed to ApiRequests.buildUserUpdate in the order given.
     */
    private void postUserProfile(String access_token, String gender, String birth, String province, String city, String location, String sign, String introduction, String blogUrl, String weiboFans, String weiboFollow, String tags, String work, String income, String education)
    {
        request(2, ApiRequests.buildUserUpdate(access_token, gender, birth, province, city, location, sign, introduction, blogUrl, weiboFans, weiboFollow, tags, work, income, education), new LoginResultCallback(this, Result.class));
    }

    void sendWeixinInfo(com.valrabex.zhekoudaquan.bean.User user)
    {
        if (weixinInfo != null)
        {
            // getSex is passed through unchanged, unlike the mapped gender codes in sendWeixinJson
            // and sendWeiboProfile.
            postUserProfile(user.getAccess_token(), weixinInfo.getSex(), "", weixinInfo.getProvince(), weixinInfo.getCity(), "", "", "", "", "", "", "", "", "", "");
        }
    }

    void sendWeiboProfile(com.valrabex.zhekoudaquan.bean.User user)
    {
        if (weiboUser != null)
        {

            String gender = "0";
            // Weibo's "m" and "f" map to "1" and "2", and any other value stays "0". Province,
            // city and the follower counts are turned into strings by concatenation.
            if ("m".equals(weiboUser.gender))
            {
                gender = "1";
            }
            else if ("f".equals(weiboUser.gender))
            {
                gender = "2";
            }

            postUserProfile(user.getAccess_token(), gender, "", weiboUser.province + "", weiboUser.city + "", weiboUser.location, "", weiboUser.description, weiboUser.url, weiboUser.followers_count + "", weiboUser.friends_count + "", "", "", "", "");
        }
    }

    final void shareApp()
    {
        // The session flag is set after the attempt even when building the share throws, so a
        // failed share is not retried.
        if (!BanTangApp.getUserSession().isShareWeibo())
        {
            try
            {
                String text = getString(R.string.share_app_text) + getString(R.string.share_stand);
                SinaTokenStore tokenStore = SinaTokenStore.create(this);
                tokenStore.setShareText(text);
                tokenStore.setImageUri("resource://2130838047");
                // AvatarLoadTask receives the token store that carries the share text and image
                // URI set just above.
                new AvatarLoadTask(this, tokenStore).execute();
            }
            catch (Exception e)
            {
            }
            BanTangApp.getUserSession().setShareWeibo(true);
        }
    }

    /**
     * Initialised when the activity is constructed, so it exists before any Weibo result reaches
     * onActivityResult.
     */
    private RequestListener weiboListener = new WeiboLoginListener(this);
}
