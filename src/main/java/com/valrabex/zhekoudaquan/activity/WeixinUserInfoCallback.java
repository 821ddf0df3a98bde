/*
 * Handles the WeChat profile reply, the last step before the server login. It parses the reply
 * into WeixinPersonalInfo, keeps it on Login, and fills TencentCodeStore with the nickname, avatar
 * and openid as uid. It then sends message 3 to Login's handler, where LoginHandler reads those
 * store fields and sends the oauth login. It reaches Login through the WeixinTokenCallback that
 * created it.
 */
package com.valrabex.zhekoudaquan.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.handler.StringHandler;
import com.valrabex.lib.zshare.c.TencentCodeStore;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.wxapi.WeixinPersonalInfo;

/**
 * 微信UserInfo回调
 *
 */
class WeixinUserInfoCallback implements StringHandler<WeixinPersonalInfo> {

	private final WeixinTokenCallback tokenCallback;

	public WeixinUserInfoCallback(WeixinTokenCallback tokenCallback) {
		super();
		this.tokenCallback = tokenCallback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int state) {
		// Clears the stored code and hides loading, showing no toast.
		TencentCodeStore.create(tokenCallback.login.getApplicationContext()).setCode("");
		tokenCallback.login.hideLoading2();
	}

	@Override
	public WeixinPersonalInfo parse(Object content) {
		return parseWeixinPersonalInfo((String) content);
	}

	@Override
	public boolean validate(WeixinPersonalInfo result) {
		return checkPersonalInfo(result);
	}

	@Override
	public void onResult(WeixinPersonalInfo result) {
		onPersonalInfoReceived(result);
	}

	/**
	 * Returns false for every profile, whatever it holds.
	 */
	public boolean checkPersonalInfo(WeixinPersonalInfo result) {
		return false;
	}

	public void onPersonalInfoReceived(final WeixinPersonalInfo result) {
		tokenCallback.login.weixinInfo = result;
		
		TencentCodeStore tencentCodeStore = TencentCodeStore.create(tokenCallback.login.getApplicationContext());
		// code重置
 		tencentCodeStore.setCode("");
		// 昵称
		tencentCodeStore.setNickName(result.getNickname());
		// 头像
		tencentCodeStore.setImageUrl(result.getHeadimgurl());
		// The openid becomes the uid that LoginHandler sends as the WeChat identity.
		tencentCodeStore.setUid(result.getOpenid());

		// The store is filled before this message is sent, because LoginHandler's case 3 reads
		// these fields when it runs.
		Message msg = new Message();
		msg.what = 3;
		tokenCallback.login.handler.sendMessage(msg);
		// 更改UserSession
		BanTangApp.getUserSession().setToken("");
		// Loading is hidden as soon as message 3 is queued, before LoginHandler has sent the
		// server login.
		tokenCallback.login.hideLoading2();
	}

	@Override
	public void onFinish() {
	}

	public WeixinPersonalInfo parseWeixinPersonalInfo(String content) {
		return JSON.parseObject(content, WeixinPersonalInfo.class);
	}
}
