/*
 * Handler for ProductGuideManager's delayed messages: code 1 closes the remind popup if it is
 * showing, other codes are ignored, and exceptions raised during dismissal are caught.
 */
package com.valrabex.zhekoudaquan.view;

import android.os.Handler;
import android.os.Message;

class ProductGuideHandler extends Handler {
	final ProductGuideManager owner;

	ProductGuideHandler(ProductGuideManager owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (owner.remindPopup != null && owner.remindPopup.isShowing()) {
					owner.remindPopup.dismiss();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}

	}
}
