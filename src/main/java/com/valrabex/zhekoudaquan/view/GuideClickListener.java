/*
 * Click listener on the remind layer. Each click advances PersonalGuideManager one step, and once
 * the guides are used up a click schedules the remind popup's dismissal.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final PersonalGuideManager owner;
	final View acm;

	GuideClickListener(PersonalGuideManager owner,View anchor) {
		this.owner = owner;
		acm = anchor;
	}

	public void onClick(View v) {
		owner.showNextGuide(acm);
		
	}
}
