/*
 * Handles the server reply to a password reset sent from ForgetEntryPassAct. On success it saves
 * the returned user to the session, calls initHttp, sets RESULT_OK and finishes. On failure it
 * shows the error, sets result code 1 and calls initHttp, but leaves the screen open.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

/**
 * 找回密码-重设密码回调
 *
 */
class ForgetEntryPassCallback extends RequestCallback<User> {

	private final ForgetEntryPassAct activity;

	public ForgetEntryPassCallback(ForgetEntryPassAct activity, Class<User> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onFailure(int errno, String error) {
		SystemUtils.showToast(error);
		activity.setResult(1);
		activity.initHttp();
	}

	@Override
	public void onSuccess(User data) {
		onUserReceived(data);
	}

	public void onUserReceived(User user) {
		BanTangApp.getUserSession().saveUser(user);
		activity.initHttp();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
