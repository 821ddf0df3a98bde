/*
 * Keeps an access token, uid, expiry time and openid in the private SharedPreferences file named
 * "tencent", next to key constants that have no accessors in this class. saveSession writes the
 * token, uid and expiry one after another. Expiry is stored as an absolute deadline in epoch
 * milliseconds, and reads of keys that were never written return "" or 0. Each setter commits
 * synchronously before it returns.
 */
package com.valrabex.lib.zshare.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储授权的认证信息
 */
public class TencentTokenStore {

    private SharedPreferences prefs;
    private final String accessTokenKey = "accessToken";
    private final String expiresTimeKey = "expiresTime";
    private final String nickNameKey = "nickName";
    private final String uidKey = "uid";
    private final String appIdKey = "appId";
    private final String openidKey = "openid";
    private final String titleKey = "title";
    private final String urlKey = "url";
    private final String commentKey = "comment";
    private final String summaryKey = "summary";
    private final String imageurlKey = "imageurl";
    private final String siteKey = "site";
    private final String formurlKey = "formurl";

    private TencentTokenStore(Context context, String s) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(s, 0);
    }

    public static TencentTokenStore create(Context context) {
        return new TencentTokenStore(context, "tencent");
    }

    public String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    public void setExpiresTime(long expires_time) {
        // Turns a lifetime in seconds into a deadline in epoch milliseconds. At now = 2,000,000 ms
        // and expires_time = 7200, it stores 9,200,000. Passing 0 stores the current time.
        prefs.edit().putLong(expiresTimeKey, System.currentTimeMillis() + (expires_time * 1000)).commit();
    }

    public void setAccessToken(String token) {
        prefs.edit().putString(accessTokenKey, token).commit();
    }

    public void saveSession(String token, String uid, long expires_time) {
        // Three separate commits; the expiry is measured from the moment the third one runs.
        setAccessToken(token);
        setUid(uid);
        setExpiresTime(expires_time);
    }

    public long getExpiresTime() {
        // Returns 0 when no expiry was ever saved.
        return prefs.getLong(expiresTimeKey, 0);
    }

    public void setUid(String uid) {
        prefs.edit().putString(uidKey, uid).commit();
    }

    public String getOpenid() {
        // Returns "" until setOpenid has stored a value.
        return prefs.getString(openidKey, "");
    }

    public void setOpenid(String openid) {
        prefs.edit().putString(openidKey, openid).commit();
    }

    public String getSummary() {
        return prefs.getString(summaryKey, "");
    }

}
