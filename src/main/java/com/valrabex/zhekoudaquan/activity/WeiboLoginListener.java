/*
 * Receives the Weibo profile response for Login. A parsable profile is kept on Login, and its
 * screen name and large avatar are written to SinaTokenStore. Message 2 then goes to Login's
 * handler, so LoginHandler can send the Weibo login to the server.
 */
package com.valrabex.zhekoudaquan.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * 微博用户信息回调
 *
 */
class WeiboLoginListener implements RequestListener {

	private final Login login;

	public WeiboLoginListener(Login login) {
		this.login = login;
	}

	@Override
	public void onComplete(String response) {
		// An empty response does nothing here, so no message is sent and the loading state stays
		// as it was.
		if (!TextUtils.isEmpty(response)) {
			login.weiboUser = User.parse(response);
			if (login.weiboUser != null) {
				SinaTokenStore tokenStore = SinaTokenStore.create(login.getApplicationContext());
				tokenStore.setNickName(login.weiboUser.screen_name);
				tokenStore.setImageUri(login.weiboUser.avatar_large);
				Message msg = new Message();
				msg.what = 2;
				login.handler.sendMessage(msg);
			} else {
				// When no profile can be parsed, the raw response is shown in a long toast.
				Toast.makeText(login, response, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		// The error message is parsed into ErrorInfo, and its text is shown in a long toast.
		ErrorInfo info = ErrorInfo.parse(e.getMessage());
		Toast.makeText(login, info.toString(), Toast.LENGTH_LONG).show();
	}

}
