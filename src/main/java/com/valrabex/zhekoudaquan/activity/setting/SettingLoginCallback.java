/*
 * Receives the result of the Alibaba login started in SettingAct.showLogin. On success it shows
 * the user's nickname, syncs CookieSyncManager, then copies every cookie value held by
 * WebViewActivitySupport into the WebView CookieManager under its key. On failure it only writes a
 * debug log with the code and message.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.rentalor.util.LogUtil;
import com.taobao.tae.sdk.ui.support.WebViewActivitySupport;

import java.util.Map;

class SettingLoginCallback implements LoginCallback {
    final SettingAct activity;

    SettingLoginCallback(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtil.debug("授权取消" + i +  s);
    }

    @Override
    public void onSuccess(Session session) {
        activity.taobaoNameText.setText(session.getUser().nick);
        CookieSyncManager.getInstance().sync();
        Map<String, String[]> cookies = WebViewActivitySupport.getInstance().getCookies();
        for (Map.Entry<String, String[]> entity : cookies.entrySet()) {
            String[] values = entity.getValue();
            // A key can carry several values, and each one is set as a separate cookie.
            for (String value : values) {
                CookieManager.getInstance().setCookie(entity.getKey(), value);
            }
        }
    }
}
