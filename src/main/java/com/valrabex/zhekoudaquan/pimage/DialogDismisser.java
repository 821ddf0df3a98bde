/*
 * Delayed task that dismisses one dialog and swallows any exception the dismissal throws.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.valrabex.zhekoudaquan.dialog.ImageMsgDialog;

final class DialogDismisser implements Runnable {
	final ImageMsgDialog dialog;

	DialogDismisser(ImageMsgDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
