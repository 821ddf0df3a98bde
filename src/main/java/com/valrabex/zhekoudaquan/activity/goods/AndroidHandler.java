package com.valrabex.zhekoudaquan.activity.goods;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.pimage.JsonParser;

/**
 * Exposed to the page script as "androidHandler".
 */
class AndroidHandler {

	final ProductGetInfoWebActivity activity;

	@JavascriptInterface
	public void callbackResult(String json) {
		if (LogUtil.isEnabled()) {
			LogUtil.debug(activity.simpleTag(), (new StringBuilder()).append("AndroidHandler json = ").append(json).toString());
		}
		// Any result still queued is dropped so only the latest is handled. The what value 1 must
		// equal MSG_WHAT_PRODUCT_INFO.
		activity.mProductHandler.removeMessages(1);
		Message message = activity.mProductHandler.obtainMessage();
		message.what = 1;
		message.obj = JsonParser.parseProductInfo(json);
		activity.mProductHandler.sendMessage(message);
	}

	AndroidHandler(ProductGetInfoWebActivity host) {
		super();
		activity = host;
	}
}
