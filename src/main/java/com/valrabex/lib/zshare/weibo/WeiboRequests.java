package com.valrabex.lib.zshare.weibo;

import com.rentalor.http.params.HttpTaskParams;

public class WeiboRequests {

    /**
     * Update status to weibo
     */
    public static HttpTaskParams buildStatusUpdate(String accessToken, String status) {
        // Text-only post; the picture variant uses the multipart upload endpoint.
        HttpTaskParams request = HttpTaskParams.createPost("https://api.weibo.com/2/statuses/update.json");
        request.addParam("access_token", accessToken);
        request.addParam("status", status);
        return request;
    }

    /**
     * Obtain access token from weibo server
     */
    public static HttpTaskParams buildAccessTokenRequest(String appId, String appSecret, String redirectUrl, String authCode) {
        // Exchanges an authorization code for a token; redirect_uri is sent alongside the code.
        HttpTaskParams request = HttpTaskParams.createPost("https://api.weibo.com/oauth2/access_token");
        request.addParam("client_id", appId);
        request.addParam("client_secret", appSecret);
        request.addParam("grant_type", "authorization_code");
        request.addParam("redirect_uri", redirectUrl);
        request.addParam("code", authCode);
        return request;
    }

    /**
     * Send pure status or status with picture
     */
    public static HttpTaskParams buildStatusWithPicture(String accessToken, String status, byte[] bytes) {
        HttpTaskParams request = null;
        // A null picture falls back to a plain status post; an empty array still goes multipart.
        if (bytes == null) {
            request = buildStatusUpdate(accessToken, status);
        } else {
            // The picture bytes go in the "pic" part, and the token and status go as params.
            request = HttpTaskParams.createMultipart("https://upload.api.weibo.com/2/statuses/upload.json");
            request.addParam("access_token", accessToken);
            request.addParam("status", status);
            request.addParam("pic", bytes);
        }
        return request;
    }

    /**
     * get user info from weibo server
     */
    public static HttpTaskParams buildUserShowRequest(String accessToken, String uid) {
        // A GET that passes the token and uid as query params.
        HttpTaskParams request = HttpTaskParams.createGet("https://api.weibo.com/2/users/show.json");
        request.addParam("access_token", accessToken);
        request.addParam("uid", uid);
        return request;
    }
}
