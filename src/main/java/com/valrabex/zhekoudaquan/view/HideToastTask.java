/*
 * Runnable posted by BaseToastView.show that slides the toast back up through hide.
 */
package com.valrabex.zhekoudaquan.view;

class HideToastTask implements Runnable {
	final BaseToastView toast;
	HideToastTask(BaseToastView toast) {
		this.toast = toast;
	}

	public void run() {
		toast.hide();
	}
}
