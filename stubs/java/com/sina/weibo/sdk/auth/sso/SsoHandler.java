// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Sina Weibo SDK (not served).
// authorize() signs in at once, on the main thread, with a Weibo uid and token that this stand-in makes
// (a result bundle with access_token, uid and expires_in).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static int counter;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                counter++;
                String uid = String.valueOf(5000000000L + counter);
                Bundle values = new Bundle();
                values.putString("uid", uid);
                values.putString("access_token", "weibotoken" + uid);
                values.putString("expires_in", "157679999");
                listener.onComplete(values);
            }
        });
    }

    /** The result was already handed to the listener by authorize(). */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
