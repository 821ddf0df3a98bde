/*
 * Handles the server reply to a Weibo oauth login sent by LoginHandler.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 微博登录-服务端登录回调
 *
 */
class WeiboLoginCallback extends RequestCallback<User> {

	private final LoginHandler handler;

	public WeiboLoginCallback(LoginHandler handler, Class<User> clazz) {
		super(clazz);
		this.handler = handler;
	}

	@Override
	public void onFailure(int errno, String error) {
		handler.login.hideLoading2();
	}
	
	@Override
	public void onSuccess(User data) {
		onWeiboLoginUser(data);
	}

	/**
	 * Saves the user and cookies, notifies login success and hides loading, then calls shareApp
	 * and passes the user to sendWeiboProfile. It sets the user id as the MiPush alias and
	 * finishes Login, while a failure only hides the loading indicator.
	 */
	public void onWeiboLoginUser(User user) {
		BanTangApp.getUserSession().saveUser(user);
		BanTangApp.getSettingsCache().saveCookiesByLogin(user);
		handler.login.notifyLoginSuccess();
		handler.login.hideLoading2();
		handler.login.shareApp();
		handler.login.sendWeiboProfile(user);
		// 注册设备(设置别名)
		MiPushClient.setAlias(handler.login.getApplicationContext(), user.getUser_id(), null);
		handler.login.doNothing();
		handler.login.finish();
	}
	
}
