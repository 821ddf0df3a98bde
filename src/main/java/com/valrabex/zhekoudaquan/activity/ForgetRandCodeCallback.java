/*
 * Handles the reply to a verification code request on the forgot-password screen, storing the
 * rand_code field in ForgetAct's verifyCode and starting its get-code button; a failure only shows
 * the error.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;

import org.json.JSONObject;

/**
 * 找回密码-验证码回调
 *
 */
class ForgetRandCodeCallback extends RequestCallback<String> {

	private final ForgetAct activity;

	public ForgetRandCodeCallback(ForgetAct activity, Class<String> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onFailure(int errno, String error) {
		SystemUtils.showToast(error);
	}

	@Override
	public void onSuccess(String data) {
		parseRandCode(data);
	}

	public void parseRandCode(String data) {
		// A reply that is not JSON or has no rand_code throws before start runs, so neither
		// verifyCode nor the button changes.
		try {
			JSONObject object = new JSONObject(data);
			activity.verifyCode = object.getString("rand_code");
			activity.getCodeButton.start();
		} catch (Exception e) {
		}
	}
}
