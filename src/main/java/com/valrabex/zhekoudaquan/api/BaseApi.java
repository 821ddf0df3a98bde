package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.util.Md5Util;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

/**
 * 请求的基类: newRequest 是 GET, 带上当前登录用户的 oauth_token; newSignedRequest 是 POST, 另外带上客户端的
 * client_id/client_secret (与七牛上传时的 x:client_id/x:client_secret 相同) 和账号签名 user_auth
 * (Md5Util.buildKey(oauth_token, user_id)), 服务器以此核对 token 与用户。
 */
public class BaseApi {

	public static final String CLIENT_ID = "YOUR_CLIENT_ID";
	public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	public static HttpParams newRequest(String url) {
		return withToken(HttpParams.create(url));
	}

	public static HttpParams newSignedRequest(String url) {
		HttpParams request = withToken(HttpParams.createPost(url));
		request.addParam("client_id", CLIENT_ID);
		request.addParam("client_secret", CLIENT_SECRET);
		User user = currentUser();
		// user_auth is added only for a logged-in user whose token and user id both have at least
		// two characters; otherwise the request goes without it.
		if (user.isLogin() && user.getAccess_token().length() >= 2 && user.getUser_id().length() >= 2) {
			request.addParam("user_auth", Md5Util.buildKey(user.getAccess_token(), user.getUser_id()));
		}
		return request;
	}

	private static HttpParams withToken(HttpParams request) {
		User user = currentUser();
		// Guests get no oauth_token at all.
		if (user.isLogin()) {
			request.addParam("oauth_token", user.getAccess_token());
		}
		return request;
	}

	static User currentUser() {
		// Read on every call, so each request uses whoever is logged in at that moment.
		return BanTangApp.getUserSession().getUser();
	}
}
