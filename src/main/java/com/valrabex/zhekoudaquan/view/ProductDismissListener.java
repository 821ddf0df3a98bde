/*
 * Click on the product guide: dismisses it, then asks the manager to close the remind layer one
 * second later.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class ProductDismissListener implements View.OnClickListener {
	final ProductGuideManager owner;

	ProductDismissListener(ProductGuideManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dismissPopup(owner.folderPopup);
		owner.scheduleDismiss();
	}
}
