/*
 * Completion callback passed along with the file in AvatarUploadTask. Its a method logs the key
 * and info, then fires request 2, built from the session access token and the token's pic_sources.
 * AvatarUploadResultTask handles the reply to that request.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.rentalor.util.LogUtil;
import com.b.a.b.m;
import com.b.a.c.l;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.qinu.QinuToken;

import org.json.JSONObject;

class QiniuCompleteHandler implements l {
	final AvatarUploadTask task;

	QiniuCompleteHandler(AvatarUploadTask parent,
			QinuToken token) {
		task = parent;
		this.token = token;
	}

	final QinuToken token;

	@Override
	public void a(String key, m info, JSONObject response) {
		LogUtil.info("qiniu", key + "  info : " + info.toString());
		User user = BanTangApp.getUserSession().getUser();
		task.fragment.executeHttpTask(
				2,
				ApiRequests.buildAvatarCallback(user.getAccess_token(),
						token.getPic_sources()),
				new AvatarUploadResultTask(this, String.class));
	}

}
