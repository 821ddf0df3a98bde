// Stand-in for com.sina.weibo.sdk.auth.Oauth2AccessToken of the Sina Weibo SDK (not served): the token read from a sign-in result.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** Reads access_token, uid and expires_in (seconds from now); null without a token. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null || TextUtils.isEmpty(bundle.getString("access_token"))) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.token = bundle.getString("access_token");
        accessToken.uid = bundle.getString("uid", "");
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
