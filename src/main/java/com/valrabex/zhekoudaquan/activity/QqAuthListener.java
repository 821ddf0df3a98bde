/*
 * Receives the QQ authorisation result for Login. On completion it copies access_token, openid and
 * expires_in from the reply into TencentTokenStore. It then asks the QQ SDK for the user's profile
 * through QqUserInfoListener, which carries the flow on. A cancel, an error or an unparsable reply
 * hides Login's loading indicator.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ授权回调
 *
 */
class QqAuthListener implements IUiListener {

	/**
	 * Package-visible so QqUserInfoListener can reach Login.
	 */
	final Login login;

	public QqAuthListener(Login login) {
		this.login = login;
	}

	@Override
	public void onCancel() {
		login.hideLoading2();
	}

	@Override
	public void onComplete(Object values) {
		TencentTokenStore tokenStore = TencentTokenStore.create(login);
		try {
			JSONObject json = new JSONObject(values.toString());
			tokenStore.setAccessToken(json.getString("access_token"));
			tokenStore.setOpenid(json.getString("openid"));
			tokenStore.setExpiresTime(json.getLong("expires_in"));
			// 获取用户信息
			UserInfo info = new UserInfo(login, login.qqAuth.getQQToken());
			info.getUserInfo(new QqUserInfoListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
			login.hideLoading2();
		}
	}

	@Override
	public void onError(UiError arg0) {
		login.hideLoading2();
	}
}
