/*
 * Handles the server reply to a QQ oauth login sent by LoginHandler, reaching Login through the
 * handler's login field.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * QQ登录-服务端登录回调
 *
 */
class QqLoginCallback extends RequestCallback<User> {

	private final LoginHandler handler;

	public QqLoginCallback(LoginHandler handler, Class<User> clazz) {
		super(clazz);
		this.handler = handler;
	}

	@Override
	public void onFailure(int errno, String error) {
		handler.login.hideLoading2();
	}

	@Override
	public void onSuccess(User data) {
		onQqLoginUser(data);
	}

	/**
	 * Saves the user and cookies before notifyLoginSuccess and sendWeixinJson run, then sets the
	 * user id as the MiPush alias and finishes Login. A failure only hides loading and keeps Login
	 * open.
	 */
	public void onQqLoginUser(User user) {
		BanTangApp.getUserSession().saveUser(user);
		BanTangApp.getSettingsCache().saveCookiesByLogin(user);
		handler.login.notifyLoginSuccess();
		handler.login.sendWeixinJson(user);
		handler.login.hideLoading2();
		// 注册设备(设置别名)
		MiPushClient.setAlias(handler.login.getApplicationContext(), user.getUser_id(), null);
		handler.login.doNothing();
		handler.login.finish();
	}
}
