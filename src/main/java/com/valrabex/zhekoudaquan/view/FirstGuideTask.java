/*
 * Runnable posted 300 ms after PersonalGuideManager's remind layer appears; it advances the guide
 * one step on the stored anchor.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class FirstGuideTask implements Runnable {
	final PersonalGuideManager owner;
	final View acm;
	FirstGuideTask(PersonalGuideManager owner,View anchor) {
		this.owner = owner;
		acm = anchor;
	}

	public void run() {
		owner.showNextGuide(acm);
		
	}
}
