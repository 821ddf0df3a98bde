/*
 * Runnable that ProductGuideManager posts 500 ms after the remind layer appears, taking the first
 * guide step on the stored anchor.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class ProductGuideTask implements Runnable {
	final ProductGuideManager owner;
	final View acm;

	ProductGuideTask(ProductGuideManager owner,View anchor) {
		this.owner = owner;
		acm = anchor;
	}

	public void run() {
		owner.showNextGuide(acm);
		
	}
}
