/*
 * Click on the folder message guide: dismisses both folder guides, then has the manager close the
 * remind popup 500 ms later.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class PersonalDismissAllListener implements View.OnClickListener {
	final PersonalGuideManager owner;

	PersonalDismissAllListener(PersonalGuideManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dismissPopup(owner.folderMsgPopup);
		owner.dismissPopup(owner.folderPopup);
		owner.scheduleDismiss();
	}
}
