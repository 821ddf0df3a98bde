// Stand-in for com.tencent.tauth.Tencent of the Tencent QQ open SDK (not served): sharing to QQ / Qzone
// completes at once on the main thread (onComplete with an empty JSON object) and the shared parameters are
// kept for tests. Sign-in itself is done by the QQAuth stand-in; the token given here is not needed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    private static final List<Bundle> SHARED = new ArrayList<Bundle>();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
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

    /**
     * Sharing here always succeeds, with no QQ screen, so onCancel and onError are never called;
     * with the SDK the user can back out.
     */
    private static void share(Bundle params, String target, final IUiListener listener) {
        Bundle copy = new Bundle(params);
        copy.putString("stub_target", target);
        synchronized (SHARED) {
            SHARED.add(copy);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(new JSONObject());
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
}
