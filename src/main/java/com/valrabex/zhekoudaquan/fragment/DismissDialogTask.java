/*
 * Dismisses its dialog when run; showSuccessDialog posts it with a 1000 ms delay to close the
 * success notice.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.app.Dialog;

class DismissDialogTask implements Runnable{
	DismissDialogTask(BasePesonalFra basePesonalFra, Dialog dialog) {
		this.fragment = basePesonalFra;
		this.dialog = dialog;
	}

	final BasePesonalFra fragment;

	final Dialog dialog;

	@Override
	public void run() {
		dialog.dismiss();
	}

}
