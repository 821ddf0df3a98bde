// Stand-in for com.tencent.connect.UserInfo of the Tencent QQ open SDK (not served).
// getUserInfo() answers, on the main thread, with the QQ profile JSON of the real SDK for the signed-in
// openid (nickname, gender, figureurl*), made by this stand-in.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static String nickname = "QQ用户";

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
                    String base = "http://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + token.getOpenId();
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put("msg", "");
                    json.put("nickname", nickname);
                    json.put("gender", "男");
                    json.put("province", "");
                    json.put("city", "");
                    json.put("figureurl", base + "/30");
                    json.put("figureurl_1", base + "/50");
                    json.put("figureurl_2", base + "/100");
                    json.put("figureurl_qq_1", base + "/40");
                    json.put("figureurl_qq_2", base + "/100");
                    listener.onComplete(json);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Test hook: the QQ nickname answered by getUserInfo. */
    public static void setNickname(String newNickname) {
        nickname = newNickname;
    }
}
