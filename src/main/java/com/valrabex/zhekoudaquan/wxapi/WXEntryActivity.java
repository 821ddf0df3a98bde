/*
 * Entry screen for WeChat SDK traffic. If the intent is a WeChat callback, handleIntent routes it
 * to onReq or onResp, and both finish the screen. If the app opened it with the login flag, it
 * sends a snsapi_userinfo auth request and stays open for the answer. onResp writes the auth code
 * into TencentCodeStore, where the login screen picks it up, or shows a toast for a share result.
 */
package com.valrabex.zhekoudaquan.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrabex.lib.zshare.c.TencentCodeStore;

/**
 * 微信回调页：登录时发起微信授权，授权得到的code存入TencentCodeStore，由Login在onResume中取用；
 * 分享时接收微信返回的分享结果。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String EXTRA_IS_LOGIN = "isLogin";

    private IWXAPI api;

    public static void startActivity(Context context, boolean isLogin) {
        Intent intent = new Intent();
        intent.setClass(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_IS_LOGIN, isLogin);
        // An activity started from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        // The app must be registered before any intent is handled or request sent.
        api.registerApp(WEIXIN_APP_ID);
        // 微信返回的结果
        if (api.handleIntent(getIntent(), this)) {
            // The callback has already been sent to onReq or onResp, so no new login request may
            // be sent here.
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_IS_LOGIN, false)) {
            // 清除上次的code，发起授权
            TencentCodeStore.create(getApplicationContext()).setCode("");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Nothing in onResp reads state back, so responses are not matched against it.
            req.state = "bantang_login";
            api.sendReq(req);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets later callbacks here rather than in onCreate; setIntent keeps
        // getIntent() on the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses count as login; every other response type is treated as a share
        // result.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            TencentCodeStore codeStore = TencentCodeStore.create(getApplicationContext());
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 登录：code交给Login换取token
                codeStore.setCode(((SendAuth.Resp) resp).code);
            } else {
                codeStore.setCode("");
                // User cancel gets its own message; any other error code shows the generic failure
                // text.
                Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消授权" : "授权失败",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // 分享结果
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Closes after every response, login or share, handing control back to the screen that
        // opened WeChat.
        finish();
    }
}
