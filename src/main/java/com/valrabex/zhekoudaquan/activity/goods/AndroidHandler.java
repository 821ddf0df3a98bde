/*
 * Carries the page script's result back to the web screen. The script calls callbackResult with a
 * JSON string, which is parsed and sent as a message to the activity's mProductHandler.
 * ProductInfoHandler then applies it on the main thread, not on the bridge thread that made the
 * call.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.pimage.JsonParser;

class AndroidHandler {

	final ProductGetInfoWebActivity activity;

	@JavascriptInterface
	public void callbackResult(String json) {
		if (LogUtil.isEnabled()) {
			LogUtil.debug(activity.simpleTag(), "AndroidHandler json = " + json);
		}
		// Any result still queued is dropped so only the latest is handled.
		activity.mProductHandler.removeMessages(ProductGetInfoWebActivity.MSG_WHAT_PRODUCT_INFO);
		Message message = activity.mProductHandler.obtainMessage();
		message.what = ProductGetInfoWebActivity.MSG_WHAT_PRODUCT_INFO;
		// Parsing runs on the calling thread. The result may be null, and ProductInfoHandler
		// treats that as no product found.
		message.obj = JsonParser.parseProductInfo(json);
		activity.mProductHandler.sendMessage(message);
	}

	AndroidHandler(ProductGetInfoWebActivity host) {
		super();
		activity = host;
	}
}
