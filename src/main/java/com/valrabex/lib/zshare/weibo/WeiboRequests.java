/*
 * Builds request parameter objects for the Weibo HTTP API without sending them, covering status
 * posting, token exchange and user lookup. Each builder fixes the method and endpoint and adds its
 * arguments as named parameters.
 */
package com.valrabex.lib.zshare.weibo;

import com.rentalor.http.params.HttpParams;

public class WeiboRequests {

    /**
     * Update status to weibo
     */
    public static HttpParams buildStatusUpdate(String accessToken, String status) {
        HttpParams request = HttpParams.createPost("https://api.weibo.com/2/statuses/update.json");
        request.addParam("access_token", accessToken);
        request.addParam("status", status);
        return request;
    }

    /**
     * Obtain access token from weibo server
     */
    public static HttpParams buildAccessTokenRequest(String appId, String appSecret, String redirectUrl, String authCode) {
        HttpParams request = HttpParams.createPost("https://api.weibo.com/oauth2/access_token");
        request.addParam("client_id", appId);
        request.addParam("client_secret", appSecret);
        // The grant type is fixed, so this request only exchanges an authorization code for a
        // token, as the OAuth 2 authorization-code flow defines.
        request.addParam("grant_type", "authorization_code");
        request.addParam("redirect_uri", redirectUrl);
        request.addParam("code", authCode);
        return request;
    }

    /**
     * Send pure status or status with picture
     */
    public static HttpParams buildStatusWithPicture(String accessToken, String status, byte[] bytes) {
        HttpParams request = null;
        // With no picture, the plain text update endpoint is used. Any non-null array, even an
        // empty one, goes as a multipart upload with the bytes in pic.
        if (bytes == null) {
            request = buildStatusUpdate(accessToken, status);
        } else {
            request = HttpParams.createMultipart("https://upload.api.weibo.com/2/statuses/upload.json");
            request.addParam("access_token", accessToken);
            request.addParam("status", status);
            request.addParam("pic", bytes);
        }
        return request;
    }

    /**
     * get user info from weibo server
     */
    public static HttpParams buildUserShowRequest(String accessToken, String uid) {
        HttpParams request = HttpParams.createGet("https://api.weibo.com/2/users/show.json");
        request.addParam("access_token", accessToken);
        request.addParam("uid", uid);
        return request;
    }
}
