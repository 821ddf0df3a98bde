package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * Reply to the subscribe edit sent on leaving: the choice is kept locally and the screen closes
 * after the result dialog; on failure the screen closes at once.
 */
class SubscribeResultCallback extends RequestCallback<Result> {

	final SubscribeAtc activity;

	SubscribeResultCallback(SubscribeAtc activity, Class<Result> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Result data) {
		// The local copy changes only after the server replies with success. A failure leaves the
		// saved subscriptions as they were.
		BanTangApp.getUserSession().saveUserSubscribe(activity.selectedIds);
		activity.showLoading(R.drawable.ic_subscribe);
	}

	@Override
	public void onFailure(int errno, String error) {
		SystemUtils.showToast(error);
		// Failure skips the result dialog and shows the error text as a toast.
		activity.finishWithAnimation();
	}
}
