// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Sina Weibo SDK (not served).
// authorize() signs in at once, on the main thread, with a Weibo uid and token that this stand-in makes
// (the result bundle of the real SDK: access_token, uid, expires_in, remind_in, refresh_token).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static String nextUid;
    private static boolean cancelNext;
    private static int counter;

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (cancelNext) {
                    listener.onCancel();
                    return;
                }
                counter++;
                String uid = nextUid != null ? nextUid : String.valueOf(5000000000L + counter);
                Bundle values = new Bundle();
                values.putString("uid", uid);
                values.putString("access_token", "2.00" + uid + "weibotoken" + counter);
                values.putString("refresh_token", "2.00" + uid + "refresh" + counter);
                values.putString("expires_in", "157679999");
                values.putString("remind_in", "157679999");
                listener.onComplete(values);
            }
        });
    }

    /** The result was already handed to the listener by authorize(). */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** Test hook: the Weibo uid of the next sign-in (null: one this stand-in makes). */
    public static void setNextUid(String uid) {
        nextUid = uid;
    }

    /** Test hook: when true, authorize() answers onCancel() instead of signing in. */
    public static void setCancelNext(boolean cancel) {
        cancelNext = cancel;
    }
}
