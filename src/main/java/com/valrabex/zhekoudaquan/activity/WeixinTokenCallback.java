/*
 * Handles the WeChat token reply, the step that comes before the profile request. fastjson parses
 * the reply into a WeixinBean, and onResult stores its access token in TencentCodeStore. It then
 * runs the user info request built by Login, which WeixinUserInfoCallback handles. onProgress
 * clears the stored code, shows a fixed toast and hides Login's loading indicator.
 */
package com.valrabex.zhekoudaquan.activity;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.RequestSession;
import com.rentalor.http.handler.StringHandler;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.zshare.c.TencentCodeStore;
import com.valrabex.zhekoudaquan.wxapi.WeixinBean;

/**
 * 微信Token回调
 *
 */
class WeixinTokenCallback implements StringHandler<WeixinBean> {

	/**
	 * Package-visible so WeixinUserInfoCallback can reach Login.
	 */
	final Login login;

	public WeixinTokenCallback(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int state) {
		SystemUtils.showToast("\u8bf7\u6c42\u5931\u8d25");
		TencentCodeStore.create(login.getApplicationContext()).setCode("");
		login.hideLoading2();
	}

	@Override
	public WeixinBean parse(Object content) {
		return parseWeixinBean((String) content);
	}

	@Override
	public boolean validate(WeixinBean result) {
		return checkWeixinBean(result);
	}

	@Override
	public void onResult(WeixinBean result) {
		onWeixinTokenReceived(result);
	}

	/**
	 * Returns false for every bean, whatever it holds.
	 */
	public boolean checkWeixinBean(WeixinBean result) {
		return false;
	}

	public void onWeixinTokenReceived(final WeixinBean result) {
		TencentCodeStore.create(login.getApplicationContext()).setAccessToken(result.getAccess_token());
		RequestSession requestSession = new RequestSession();
		// The openid from this reply goes into the profile request along with the token.
		requestSession.setRequest(Login.buildWeixinUserInfoRequest(result.getAccess_token(), result.getOpenid()));
		requestSession.setCallback(new WeixinUserInfoCallback(this));
		requestSession.execute();
	}

	@Override
	public void onFinish() {
	}

	public WeixinBean parseWeixinBean(String content) {
		return JSON.parseObject(content, WeixinBean.class);
	}

}
