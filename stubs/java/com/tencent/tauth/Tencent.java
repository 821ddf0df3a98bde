// Stand-in for com.tencent.tauth.Tencent of the Tencent QQ open SDK (not served): keeps the token it is given;
// sharing to QQ / Qzone completes at once on the main thread (onComplete with {"ret":0}) and the shared
// parameters are kept for tests. Sign-in itself is done by the QQAuth stand-in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    private static final List<Bundle> SHARED = new ArrayList<Bundle>();
    private static boolean cancelNext;

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAppId() {
        return appId;
    }

    /** No QQ screen is ever started, so there is no result to handle. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, "qq", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, "qzone", listener);
    }

    private static void share(Bundle params, String target, final IUiListener listener) {
        final boolean cancel = cancelNext;
        cancelNext = false;
        Bundle copy = new Bundle(params);
        copy.putString("stub_target", target);
        synchronized (SHARED) {
            SHARED.add(copy);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (cancel) {
                    listener.onCancel();
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    listener.onComplete(json);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Test hook: the parameters of every QQ / Qzone share so far ("stub_target" is "qq" or "qzone"). */
    public static List<Bundle> getSharedParams() {
        synchronized (SHARED) {
            return new ArrayList<Bundle>(SHARED);
        }
    }

    /** Test hook: when true, the next share answers onCancel(). */
    public static void setCancelNext(boolean cancel) {
        cancelNext = cancel;
    }
}
