/*
 * Handles the server reply to a registration submitted from RegisterAct.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * RegisterAct网络回调
 *
 */
class RegisterUserCallback extends RequestCallback<User> {

	private final RegisterAct activity;

	public RegisterUserCallback(RegisterAct activity, Class<User> clazz) {
		super(clazz);
		this.activity = activity;
	}
	
	/**
	 * The activity stays open with result code 1 after the error is shown.
	 */
	@Override
	public void onFailure(int errno, String error) {
		SystemUtils.showToast(error);
		activity.setResult(1);
		activity.dismissLoadingDialog();
	}
	
	@Override
	public void onSuccess(User data) {
		onRegisterSuccess(data);
	}

	/**
	 * Saves the new user, calls sendLoginBroadcast, closes the loading dialog and sets RESULT_OK.
	 * It then makes the user id the MiPush alias before launching MainTabFraAct, and the register
	 * screen itself is not finished here.
	 */
	public void onRegisterSuccess(User user) {
		BanTangApp.getUserSession().saveUser(user);
		activity.sendLoginBroadcast();
		activity.dismissLoadingDialog();
		activity.setResult(Activity.RESULT_OK);
		// 注册设备(设置别名)
		MiPushClient.setAlias(activity.getApplicationContext(), user.getUser_id(), null);
		MainTabFraAct.launch(activity);
	}
}
