/*
 * Keeps a Weibo login session and pending share content in the private SharedPreferences file
 * named "sina", with one getter and setter for each value. saveSession writes the token, uid and
 * expiry in that order. clearSession resets the token, uid, expiry and nickname but leaves the
 * share text and image URI as they are. isSessionValid reads the token and the absolute expiry
 * that setExpiresTime wrote. Each setter calls commit(), so the write has finished when the setter
 * returns.
 */
package com.valrabex.lib.zshare.c;

import android.content.Context;
import android.content.SharedPreferences;

public class SinaTokenStore {

    private SharedPreferences prefs;
    private final String accessTokenKey = "accessToken";
    private final String expiresTimeKey = "expiresTime";
    private final String nickNameKey = "nickName";
    private final String uidKey = "uid";
    private final String shareTextKey = "shareText";
    private final String imageUriKey = "imageUri";

    private SinaTokenStore(Context context, String s) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        prefs = context.getSharedPreferences(s, 0);
    }

    public static SinaTokenStore create(Context context) {
        return new SinaTokenStore(context, "sina");
    }

    public String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    public void setExpiresTime(long expires_time) {
        // Turns a lifetime in seconds into an absolute deadline in epoch milliseconds. At now =
        // 1,000,000 ms and expires_time = 3600, it stores 4,600,000. Passing 0, as clearSession
        // does, stores the current time, which isSessionValid then treats as expired.
        prefs.edit().putLong(expiresTimeKey, System.currentTimeMillis() + (expires_time * 1000)).commit();
    }

    public void setAccessToken(String token) {
        prefs.edit().putString(accessTokenKey, token).commit();
    }

    public void saveSession(String token, String uid, long expires_time) {
        // Each of the three values is committed separately, and the expiry is computed from the
        // time of its own call.
        setAccessToken(token);
        setUid(uid);
        setExpiresTime(expires_time);
    }

    /**
     * Returns the uid used by access token
     *
     * @return uid
     */
    public String getUid() {
        return prefs.getString(uidKey, "");
    }

    public void setUid(String uid) {
        prefs.edit().putString(uidKey, uid).commit();
    }

    public long getExpiresTime() {
        return prefs.getLong(expiresTimeKey, 0);
    }

    public void setNickName(String nickName) {
        prefs.edit().putString(nickNameKey, nickName).commit();
    }

    public String getNickName() {
        return prefs.getString(nickNameKey, "");
    }

    public void setShareText(String shareText) {
        prefs.edit().putString(shareTextKey, shareText).commit();
    }

    public void clearSession() {
        setAccessToken("");
        setUid("");
        setExpiresTime(0);
        setNickName("");
    }

    public void setImageUri(String imageUri) {
        prefs.edit().putString(imageUriKey, imageUri).commit();
    }

    /**
     * Returns true if an access token is stored and has not expired yet.
     *
     * @return true if access token is valid
     */
    public boolean isSessionValid() {
        // Both conditions must hold. An empty token, which is the default when none was saved,
        // fails at once. The strict comparison means the session is already expired at the stored
        // millisecond itself.
        return !(getAccessToken().length() == 0) && System.currentTimeMillis() < getExpiresTime();
    }

    public String getShareText() {
        return prefs.getString(shareTextKey, "");
    }

    public String getImageUri() {
        return prefs.getString(imageUriKey, "");
    }
}
