/*
 * First step of the avatar upload, set up by BasePesonalFra.uploadAvatar as the callback of the
 * token request. On success it parses the response as a QinuToken. It then hands five things to
 * n().a: the cropped file path, the token's key and token string, a QiniuCompleteHandler, and a p
 * built from extra parameters. The fragment, path and user are kept on this object so the later
 * handlers can reach them through it. A failed token request does nothing.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.alibaba.fastjson.JSON;
import com.b.a.c.m;
import com.b.a.c.n;
import com.b.a.c.p;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.qinu.QinuToken;

import java.util.HashMap;

class AvatarUploadTask extends RequestCallback {
	AvatarUploadTask(BasePesonalFra fragment,
			Class<? extends Object> resultClass, String avatarImagePath,
			User user) {
		super(resultClass);
		this.fragment = fragment;
		this.avatarPath = avatarImagePath;
		this.user = user;
	}

	final BasePesonalFra fragment;

	final String avatarPath;

	final User user;

	@Override
	public void onSuccess(Object obj) {
		onTokenReceived((String) obj);
	}

	@Override
	public void onFailure(int errorId, String message) {
	}

	public void onTokenReceived(String jsonResponse) {
		try {
			QinuToken token = JSON
					.parseObject(jsonResponse, QinuToken.class);

			String localPath = avatarPath;
			String remoteFilename = token.getKey();
			String uploadToken = token.getToken();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("x:oauth_token", user.getAccess_token());
			params.put("x:client_id", "YOUR_CLIENT_ID");
			params.put("x:client_secret", "YOUR_CLIENT_SECRET");
			String mimeType = null;
			boolean checkCrc = false;
			m progressHandler = new QiniuProgressHandler(this);
			new n().a(localPath, remoteFilename,
					uploadToken, new QiniuCompleteHandler(this, token),
					new p(params, mimeType, checkCrc,
							progressHandler, null));
		} catch (Exception e) {
		}
	}

}
