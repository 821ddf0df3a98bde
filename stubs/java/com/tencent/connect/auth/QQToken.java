// Stand-in for com.tencent.connect.auth.QQToken of the Tencent QQ open SDK (not served): token and openid of a sign-in.
package com.tencent.connect.auth;

public class QQToken {

    private String accessToken;
    private String openId;
    private long expireTimeInSecond;

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken, String expiresInSecond) {
        this.accessToken = accessToken;
        this.expireTimeInSecond = System.currentTimeMillis() / 1000 + Long.parseLong(expiresInSecond);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() / 1000 < expireTimeInSecond;
    }
}
