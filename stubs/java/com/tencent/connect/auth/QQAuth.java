// Stand-in for com.tencent.connect.auth.QQAuth of the Tencent QQ open SDK (not served).
// login() signs in at once, on the main thread, with an openid and token that this stand-in makes,
// answering the listener with JSON holding openid, access_token and expires_in.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth {

    private static String nextOpenId;
    private static int counter;

    private final QQToken token = new QQToken();

    private QQAuth() {
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Here sign-in always succeeds, with no QQ screen, so onError and onCancel are never called;
     * with the SDK the user can back out or fail.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                counter++;
                String openId = nextOpenId != null ? nextOpenId
                        : String.format("%032X", 0xA11CE000L + counter);
                String accessToken = String.format("%032X", 0x70CE0000L + counter);
                String expiresIn = "7776000";
                token.setAccessToken(accessToken, expiresIn);
                token.setOpenId(openId);
                try {
                    JSONObject json = new JSONObject();
                    json.put("openid", openId);
                    json.put("access_token", accessToken);
                    json.put("expires_in", Long.parseLong(expiresIn));
                    listener.onComplete(json);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    /** Test hook: the openid of the next QQ sign-in (null: one this stand-in makes). */
    public static void setNextOpenId(String openId) {
        nextOpenId = openId;
    }
}
