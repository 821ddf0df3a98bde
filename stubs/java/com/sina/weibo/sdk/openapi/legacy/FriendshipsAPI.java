// Stand-in for com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI of the Sina Weibo SDK (not served):
// friendships/create really goes to https://api.weibo.com over HTTP (AsyncWeiboRunner).
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

public class FriendshipsAPI {

    private static final String URL_CREATE = "https://api.weibo.com/2/friendships/create.json";

    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /** Follows the user given by uid and screen name. */
    public void create(long uid, String screenName, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("access_token", accessToken.getToken());
        params.put("uid", uid);
        params.put("screen_name", screenName);
        new AsyncWeiboRunner(context).requestAsync(URL_CREATE, params, "POST", listener);
    }
}
