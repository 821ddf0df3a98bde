/*
 * Sina Weibo login through the Weibo SDK's SsoHandler. Unless the activity is being restored,
 * onCreate calls initViews, which builds an AuthInfo from the app key and redirect URL extras and
 * starts authorization with SsoAuthListener. The SDK's reply comes back through onActivityResult
 * and then handleAuthResult, which saves the token and either ends the flow or opens EditActivity.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.LogUtil;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

/**
 * 新浪微博sso，走这条路请加入新浪sdk包。没有加入sdk该类不起作用。
 *
 */
public class SinaWeiboSsoActivity extends BaseSnsActivity {

    private SsoHandler ssoHandler;
    
    /**
     * Permission scope list handed to AuthInfo.
     */
    public final String oauthScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    
    /**
     * Only the key, the redirect URL and onlyOauth are put in the intent; no secret and no sns
     * type are passed.
     */
    public static void start(Activity activity, String appKey, String redirectUrl, boolean onlyOauth) {
        Intent intent = new Intent();
        intent.setClass(activity, SinaWeiboSsoActivity.class);
        intent.putExtra(OauthActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(OauthActivity.EXTRA_REDIRECT_URL, redirectUrl);
        intent.putExtra(OauthActivity.EXTRA_ONLY_OAUTH, onlyOauth);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        //初始化SdkInit
        AuthInfo authInfo = new AuthInfo(getApplicationContext(), 
                getIntent().getStringExtra(OauthActivity.EXTRA_APP_KEY),getIntent().getStringExtra(OauthActivity.EXTRA_REDIRECT_URL), oauthScope);
        ssoHandler = new SsoHandler(this, authInfo);
        // 发起授权
        ssoHandler.authorize(new SsoAuthListener(this));
    }
    
    @Override
    protected void initData() {
    }
    
    @Override
    protected void initListeners() {
    }
    
    @Override
    public void finish() {
        super.finish();
        ShareLauncher.clearListener();
    }
    
    /**
     * 处理登陆结果
     * @param values
     */
    void handleAuthResult(Bundle values) {
        // A null bundle and an unparseable token both cancel and close the screen, which clears
        // the ShareLauncher listener without notifying it.
        if (values == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // 从 Bundle 中解析 Token
        if (accessToken == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // 保存授权
        saveToken(accessToken);
        // In login-only mode the fixed account is followed before success is reported. Otherwise
        // super.finish bypasses this class's finish, so the listener survives for EditActivity.
        if (isOnlyOauth()) {
            followOfficialWeibo(accessToken);
            ShareLauncher.notifySuccess();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            EditActivity.start(this);
            super.finish();
        }
    }
    
    /**
     * 保存token
     * @param accessToken
     */
    private void saveToken(Oauth2AccessToken accessToken) {
        SinaTokenStore tokenStore = SinaTokenStore.create(getApplicationContext());
        tokenStore.setAccessToken(accessToken.getToken());
        tokenStore.setUid(accessToken.getUid());
        // The expiry time minus the current time, divided by 1000, gives the seconds left: an
        // expiry 7,200,000 ms from now stores 7200.
        tokenStore.setExpiresTime((accessToken.getExpiresTime() - System.currentTimeMillis()) / 1000);
        // The empty nickname makes EditActivity fetch the screen name.
        tokenStore.setNickName("");
    }

    private boolean isOnlyOauth() {
        // Defaults to true when the extra is missing.
        return getIntent().getBooleanExtra(OauthActivity.EXTRA_ONLY_OAUTH, true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // authorizeCallBack must see the result so the SDK can call SsoAuthListener; any exception
        // it throws is only printed.
        try {
            // SSO 授权回调
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null result intent closes the screen whatever the SDK call above did.
        if (data == null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed, because the new instance has no ssoHandler and initViews
        // is not run for it.
        if (savedInstanceState != null) {
            LogUtil.error("SinaWeiboSsoActivity", "finish");
            finish();
        } else {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 关注官方微博。
     * @param oauth2
     */
    protected void followOfficialWeibo(Oauth2AccessToken oauth2) {
        createFriendship(new FriendshipsAPI(this, "YOUR_WEIBO_APP_KEY", oauth2), 5433854539L, "ExampleOfficial");
    }
    /**
     * 关注
     * @param friendshipsAPI
     * @param uid
     * @param screenName
     */
    protected void createFriendship(FriendshipsAPI friendshipsAPI, long uid, String screenName) {
        // The reply goes to SinaWeiboRequestListener, and handleAuthResult does not wait for it
        // before reporting success.
        friendshipsAPI.create(uid, screenName, new SinaWeiboRequestListener(this));
    }
}
