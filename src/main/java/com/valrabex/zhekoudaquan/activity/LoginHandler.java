/*
 * Runs on Login's handler and turns a finished third-party authorisation into a server login. The
 * message code picks the provider: 1 carries the QQ profile JSON in msg.obj, while 2 and 3 read
 * Weibo and WeChat details that earlier listeners already wrote to their token stores. Each case
 * builds a request with ApiRequests.buildOauthLogin and a provider code (2 for QQ, 3 for Weibo, 1
 * for WeChat). It sends the request through login.request with the matching callback, and that
 * callback keeps this handler to reach Login.
 */
package com.valrabex.zhekoudaquan.activity;

import android.os.Handler;
import android.os.Message;

import com.rentalor.http.params.HttpParams;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.valrabex.lib.zshare.c.TencentCodeStore;
import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录-第三方授权信息处理
 *
 */
class LoginHandler extends Handler {

	/**
	 * Package-visible so the login callbacks created below can reach the activity.
	 */
	final Login login;

	public LoginHandler(Login login) {
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value matches no case and is ignored.
		switch (msg.what) {
		case 1:
			// QQ登陆成功
			login.weixinJson = (JSONObject) msg.obj;
			LogUtil.verbose("qq : " + login.weixinJson.toString());
			String logo = "";
			String nickName = "";
			try {
				nickName = login.weixinJson.getString("nickname");
				// The avatar falls back from figureurl_qq_2 to figureurl_2 to figureurl while each
				// is empty. A missing key throws, so the name and logo keep whatever was read
				// before it, at worst empty strings.
				logo = login.weixinJson.getString("figureurl_qq_2");
				if (StringUtils.isEmpty(logo)) {
					logo = login.weixinJson.getString("figureurl_2");
					if (StringUtils.isEmpty(logo)) {
						logo = login.weixinJson.getString("figureurl");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The openid and access token come from the store that QqAuthListener filled before it
			// asked for the profile.
			TencentTokenStore tokenStore = TencentTokenStore.create(login);
			HttpParams request = ApiRequests.buildOauthLogin(
					"",
					tokenStore.getOpenid(),
					nickName,
					tokenStore.getAccessToken(),
					logo,
					"2");

			login.request(0, request,
					new QqLoginCallback(this, User.class));

			break;
		case 2:
			// 微博登陆成功
			SinaTokenStore sinaTokenStore = SinaTokenStore.create(login.getApplicationContext());
			String uid = sinaTokenStore.getUid();
			String screenName = sinaTokenStore.getNickName();
			String accessToken = sinaTokenStore.getAccessToken();
			String imageUrl = sinaTokenStore.getImageUri();
			LogUtil.verbose("qq : " + sinaTokenStore.toString());

			login.showToast("click_WEIBOLOGIN");

			HttpParams sinaLonginRequest = ApiRequests.buildOauthLogin("", uid,
					screenName, accessToken, imageUrl, "3");

			login.request(0, sinaLonginRequest,
					new WeiboLoginCallback(this, User.class));
			break;
		case 3:
			// 微信登陆成功
			TencentCodeStore tencentCodeStore = TencentCodeStore.create(login.getApplicationContext());
			uid = tencentCodeStore.getUid();
			screenName = tencentCodeStore.getNickName();
			accessToken = tencentCodeStore.getAccessToken();
			imageUrl = tencentCodeStore.getImageUrl();
			LogUtil.verbose("qq : " + tencentCodeStore.toString());

			login.showToast("click_WEIXINLOGIN");

			HttpParams tencentCodeLoginRequest = ApiRequests.buildOauthLogin("", uid,
					screenName, accessToken, imageUrl, "1");

			login.request(0, tencentCodeLoginRequest,
					new WeixinLoginCallback(this, User.class));
			break;
		}
	}

}
