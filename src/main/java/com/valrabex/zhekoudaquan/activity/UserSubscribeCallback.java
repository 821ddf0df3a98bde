/*
 * Stores the user's subscribed tags once the subscription request succeeds, by passing the
 * returned tags to the session's saveUserSubscribe. Failures are ignored, and onResponse adds
 * nothing to the base class behaviour.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.UserSubscribe;

/**
 * 用户订阅标签回调
 *
 */
class UserSubscribeCallback extends RequestCallback<UserSubscribe> {

	private final Login login;

	public UserSubscribeCallback(Login login, Class<UserSubscribe> clazz) {
		super(clazz);
		this.login = login;
	}

	@Override
	public void onFailure(int errno, String error) {
	}

	@Override
	public void onSuccess(UserSubscribe data) {
		saveSubscribeTags(data);
	}

	@Override
	public void onResponse(HttpResult<UserSubscribe> httpResult) {
		super.onResponse(httpResult);
	}
	
	public void saveSubscribeTags(UserSubscribe data) {
		BanTangApp.getUserSession().saveUserSubscribe(data.getTags());
	}
}
