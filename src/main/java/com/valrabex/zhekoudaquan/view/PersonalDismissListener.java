/*
 * Click on the folder guide: dismisses only that guide, then schedules the remind popup's
 * dismissal 500 ms later.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class PersonalDismissListener implements View.OnClickListener {
	final PersonalGuideManager owner;

	PersonalDismissListener(PersonalGuideManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dismissPopup(owner.folderPopup);
		owner.scheduleDismiss();
	}
}
