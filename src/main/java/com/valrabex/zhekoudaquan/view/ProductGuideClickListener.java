/*
 * Click listener on the product remind layer; each click advances ProductGuideManager one step,
 * and steps past the guide schedule the remind layer's dismissal.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class ProductGuideClickListener implements View.OnClickListener {
	final ProductGuideManager owner;
	final View acm;

	ProductGuideClickListener(ProductGuideManager owner,View anchor) {
		this.owner = owner;
		acm = anchor;
	}

	public void onClick(View v) {
		owner.showNextGuide(acm);
		
	}
}
