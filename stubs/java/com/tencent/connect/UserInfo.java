// Stand-in for com.tencent.connect.UserInfo of the Tencent QQ open SDK (not served).
// getUserInfo() answers, on the main thread, with a QQ profile that this stand-in makes for the signed-in
// openid (nickname made from the openid, gender, province, city, avatar url).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    String openId = token.getOpenId();
                    JSONObject json = new JSONObject();
                    json.put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
                    json.put("gender", "男");
                    json.put("province", "");
                    json.put("city", "");
                    json.put("figureurl_qq_2", "http://img.appserver.example/qq/" + openId + "_100x100.png");
                    listener.onComplete(json);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
