/*
 * Runnable posted by PersonalGuideManager.scheduleDismiss that closes the manager's remindPopup if
 * it is showing.
 */
package com.valrabex.zhekoudaquan.view;

class DismissFirstPopupTask implements Runnable {
	final PersonalGuideManager owner;

	DismissFirstPopupTask(PersonalGuideManager owner) {
		this.owner = owner;
	}

	public void run() {
		owner.dismissPopup(owner.remindPopup);
	}
}
