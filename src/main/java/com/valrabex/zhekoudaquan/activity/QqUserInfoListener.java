/*
 * Receives the QQ profile result and forwards the profile object to Login's handler as message 1,
 * where LoginHandler sends the QQ login to the server. A cancel or an error hides Login's loading
 * indicator.
 */
package com.valrabex.zhekoudaquan.activity;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ用户信息回调
 *
 */
class QqUserInfoListener implements IUiListener {

	private final QqAuthListener qqAuthListener;

	public QqUserInfoListener(QqAuthListener qqAuthListener) {
		this.qqAuthListener = qqAuthListener;
	}

	@Override
	public void onCancel() {
		qqAuthListener.login.hideLoading2();
	}

	@Override
	public void onComplete(Object arg0) {
		Message msg = new Message();
		msg.obj = arg0;
		msg.what = 0;
		msg.what = 1;
		// sendMessage only queues the message, so LoginHandler handles it later on the handler's
		// thread.
		qqAuthListener.login.handler.sendMessage(msg);
	}

	@Override
	public void onError(UiError arg0) {
		qqAuthListener.login.hideLoading2();
	}
}
