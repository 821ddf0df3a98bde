/*
 * Delayed task that shows the order confirmation dialog on the activity held by an
 * ItemTradeCallback, and skips it when that activity is already finishing.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.valrabex.zhekoudaquan.R;

class ConfirmDialogTask implements Runnable {
	final ItemTradeCallback callback;

	ConfirmDialogTask(ItemTradeCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		
		if (!callback.hostActivity.isFinishing()) {
			
			ProductJumpUtil.showLoadingDialog(callback.hostActivity, R.drawable.ic_dialog_comfirm_order);
			
		}
	}
}
