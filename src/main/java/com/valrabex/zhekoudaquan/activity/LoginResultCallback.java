/*
 * Callback for a Login request that returns a Result. A failure hides Login's loading indicator,
 * while a success reaches onLoginResult, which does nothing, so the loading state stays as it is.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * 登录-结果回调
 *
 */
class LoginResultCallback extends RequestCallback<Result> {

	private final Login login;

	public LoginResultCallback(Login login, Class<Result> clazz) {
		super(clazz);
		this.login = login;
	}
	
	@Override
	public void onFailure(int errno, String error) {
		login.hideLoading2();
	}

	@Override
	public void onSuccess(Result data) {
		onLoginResult(data);
	}

	public void onLoginResult(Result result) {
	}
	
	
}
