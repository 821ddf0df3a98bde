/*
 * Handles the reply to a phone verification code request during registration, putting rand_code
 * from the JSON reply into RegisterAct's verifyCode and starting its code button; a failure shows
 * the error.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;

import org.json.JSONObject;

/**
 * 注册手机验证码回调
 *
 */
class RegisterRandCodeCallback extends RequestCallback<String> {

	private final RegisterAct activity;

	public RegisterRandCodeCallback(RegisterAct activity, Class<String> clazz) {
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
		// Unparsable replies or a missing rand_code are ignored, leaving verifyCode and the button
		// unchanged.
		try {
			JSONObject object = new JSONObject(data);
			activity.verifyCode = object.getString("rand_code");
			activity.codeButton.start();
		} catch (Exception e) {
		}
	}
}
