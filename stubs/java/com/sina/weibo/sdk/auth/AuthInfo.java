// Stand-in for com.sina.weibo.sdk.auth.AuthInfo of the Sina Weibo SDK (not served): the app hands it app key, redirect url and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
