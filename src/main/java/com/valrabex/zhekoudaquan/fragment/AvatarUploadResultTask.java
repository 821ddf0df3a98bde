/*
 * Handles the reply to the avatar request that QiniuCompleteHandler fires, the last step of the
 * avatar change. A successful call parses the string as JSON. When its "result" flag is true, it
 * stores the returned avatar URL in the session user, broadcasts the change, loads the avatar and
 * shows the success dialog. A false flag shows a failure toast.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.rentalor.util.LogUtil;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

import org.json.JSONObject;

class AvatarUploadResultTask extends RequestCallback {
	AvatarUploadResultTask(QiniuCompleteHandler parent, Class<?> resultClass) {
		super(resultClass);
		this.parent = parent;
	}

	final QiniuCompleteHandler parent;

	@Override
	public void onSuccess(Object obj) {
		onAvatarResponse((String) obj);
	}

	@Override
	public void onFailure(int errorId, String message) {
		SystemUtils.showToast("修改头像失败");
	}

	public void onAvatarResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);

			if (obj.getBoolean("result")) {
				LogUtil.debug("login avatar return : " + obj.getString("avatar"));
				User user = BanTangApp.getUserSession().getUser();
				user.setAvatar(obj.getString("avatar"));
				BanTangApp.getUserSession().saveUser(user);
				// parent.task.fragment reaches back through QiniuCompleteHandler and
				// AvatarUploadTask to the fragment that started the upload.
				parent.task.fragment.sendUserChangedBroadcast();
				((BasePesonalFra) parent.task.fragment).avatarView
						.loadAsBackground(obj.getString("avatar"));
				parent.task.fragment.showSuccessDialog();
			} else {
				SystemUtils.showToast("修改失败");
			}
		} catch (Exception e) {
		}
	}
}
