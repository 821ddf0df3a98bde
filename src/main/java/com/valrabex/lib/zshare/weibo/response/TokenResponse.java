/*
 * Holds an access token, uid and expiry for subclasses to fill. The string setters turn null into
 * an empty string, so the getters never return null, and expiresIn stays 0 until it is set.
 */
package com.valrabex.lib.zshare.weibo.response;

public abstract class TokenResponse extends BaseResponse {

    private String accessToken = "";
    private long expiresIn;
    private String uid = "";

    public String getAccessToken() {
        return accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = (accessToken == null) ? "" : accessToken;
    }

    public void setUid(String uid) {
        this.uid = (uid == null) ? "" : uid;
    }

    public String getUid() {
        return uid;
    }
}
