package com.valrabex.zhekoudaquan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes 900ms after the result dialog is shown: it closes the dialog and leaves the
 * screen.
 */
class SubscribeTimeoutHandler extends Handler {

	final SubscribeAtc activity;

	SubscribeTimeoutHandler(SubscribeAtc activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// The dialog may be gone or never shown, so it is dismissed only while showing.
				if (activity.loadingDialog6 != null && activity.loadingDialog6.isShowing()) {
					activity.loadingDialog6.dismiss();
				}
				// The screen finishes either way.
				activity.finishWithAnimation();
				break;
			default:
				break;
		}
	}
}
