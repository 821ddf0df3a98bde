/*
 * Handles the account login reply for LoginAct. A failure shows the error text and hides the
 * loading indicator, leaving the screen open for another try.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * LoginAct网络回调
 *
 */
class LoginActCallback extends RequestCallback<User> {

	private final LoginAct activity;

	public LoginActCallback(LoginAct activity, Class<User> clazz) {
		super(clazz);
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int errno, String error) {
		SystemUtils.showToast(error);
		activity.hideLoading3();
	}
	
	@Override
	public void onSuccess(User data) {
		onLoginSuccess(data);
	}

	/**
	 * Saves the user and the login cookies before initHttp runs. It then registers the user id as
	 * the MiPush alias, so pushes can be aimed at this account, and closes with RESULT_OK.
	 */
	public void onLoginSuccess(User user) {
		BanTangApp.getUserSession().saveUser(user);
		BanTangApp.getSettingsCache().saveCookiesByLogin(user);
		activity.initHttp();
		activity.hideLoading3();
		MiPushClient.setAlias(activity.getApplicationContext(), user.getUser_id(), null);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
