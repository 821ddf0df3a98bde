/*
 * Progress callback given to the upload parameters in AvatarUploadTask; it only logs each key with
 * its reported percent under the "qiniu" tag.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.rentalor.util.LogUtil;
import com.b.a.c.m;

class QiniuProgressHandler implements m {

	QiniuProgressHandler(AvatarUploadTask avatarUploadTask) {
		task = avatarUploadTask;
	}

	final AvatarUploadTask task;

	@Override
	public void a(String key, double percent) {
		LogUtil.info("qiniu", key + ": " + percent);
	}

}
