/*
 * Loads the image for a Weibo share off the main thread and hands its bytes to Login.
 * doInBackground swaps an http address for the path of its locally cached file and reads that file
 * through ImageUtil.loadBitmapBytes with 80 as the second argument. onPostExecute then passes the
 * bytes and the share text to postShareToServer on the main thread.
 */
package com.valrabex.zhekoudaquan.activity;

import android.os.AsyncTask;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogUtil;
import com.valrabex.lib.zshare.c.SinaTokenStore;

/**
 * 微博分享-加载分享图片
 *
 */
class AvatarLoadTask extends AsyncTask<Void, Void, byte[]> {

	private final Login login;
	private final SinaTokenStore shareInfo;

	public AvatarLoadTask(Login login, SinaTokenStore shareInfo) {
		this.login = login;
		this.shareInfo = shareInfo;
	}

	@Override
	protected void onPostExecute(byte[] bytes) {
		login.postShareToServer(shareInfo, shareInfo.getShareText(), bytes);
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		byte[] shareImageBytes = null;
		String shareImageUri = shareInfo.getImageUri();
		// 网络图片先取本地缓存文件
		if (ImageUtil.isHttpUrl(shareImageUri)) {
			LogUtil.error("image uri " + shareInfo.getImageUri());
			shareImageUri = AsyncImageView.getCachedFile(shareImageUri).getAbsolutePath();
		}
		shareImageBytes = ImageUtil.loadBitmapBytes(shareImageUri, 80);
		return shareImageBytes;
	}

}
