/*
 * Keeps an authorization code, access token, uid, nickname and image URL in the private
 * SharedPreferences file named "weixin". Each of these values has one getter and one setter. A
 * getter returns an empty string when its key was never written, and every setter commits
 * synchronously. Other key constants are declared beside these but have no accessors in this
 * class.
 */
package com.valrabex.lib.zshare.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储授权的认证信息
 */
public class TencentCodeStore {

    /**
     * Opened once in the constructor and used by every accessor.
     */
    private SharedPreferences prefs;
    private final String codeKey = "code";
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

    private TencentCodeStore(Context context, String s) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(s, 0);
    }

    public static TencentCodeStore create(Context context) {
        // The file name differs from TencentTokenStore's "tencent", so the two stores keep
        // separate values even where their key strings match.
        return new TencentCodeStore(context, "weixin");
    }

    public String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    public void setAccessToken(String token) {
        prefs.edit().putString(accessTokenKey, token).commit();
    }

    public String getUid() {
        return prefs.getString(uidKey, "");
    }

    public void setUid(String uid) {
        prefs.edit().putString(uidKey, uid).commit();
    }

    /**
     * An empty string means no code has been stored yet.
     */
    public String getCode() {
        return prefs.getString(codeKey, "");
    }

    public void setCode(String code) {
        // commit() writes synchronously on the calling thread before it returns.
        prefs.edit().putString(codeKey, code).commit();
    }

    public String getNickName() {
        return prefs.getString(nickNameKey, "");
    }

    public void setNickName(String nickName) {
        prefs.edit().putString(nickNameKey, nickName).commit();
    }

    public String getImageUrl() {
        return prefs.getString(imageurlKey, "");
    }

    public void setImageUrl(String imageurl) {
        prefs.edit().putString(imageurlKey, imageurl).commit();
    }

}
