/*
 * Applies a parsed page-script result on the web screen. A missing or unsuccessful result hides
 * the bottom bar, while a successful one becomes mProductJsInfo and shows the bar. Messages that
 * arrive after the screen has begun finishing are ignored.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;

class ProductInfoHandler extends Handler {

    final ProductGetInfoWebActivity activity;

    public void handleMessage(Message message) {
        if (activity.isFinishing()) {
			return;
		} else {
            ProductJsInfo jsInfo = (ProductJsInfo)message.obj;
            // The info stored earlier is not cleared here; only the bar is hidden.
            if(jsInfo == null || !jsInfo.isStatusSuccess())
                activity.requestLayoutByFindOut();
            else
            {
                activity.mProductJsInfo = jsInfo;
                // The search keyword is the initial title. ProductResultTask overwrites
                // it with the title the user confirms.
                activity.mProductJsInfo.setTitle(activity.getIntent().getStringExtra("keyword"));
                activity.requestLayoutByFinded();
                return;
            }
        }
    }

    ProductInfoHandler(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }
}
