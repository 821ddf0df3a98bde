/*
 * Runnable posted 500 ms after PersonalGuideManager's remind layer appears, advancing the guide
 * one more step on the stored anchor.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class SecondGuideTask implements Runnable {
	final PersonalGuideManager owner;
	final View acm;

	SecondGuideTask(PersonalGuideManager owner,View anchor) {
		this.owner = owner;
		acm = anchor;
	}

	public void run() {
		owner.showNextGuide(acm);
		
	}
}
