/*
 * Click handler for a row's left cell; it reports item index position * 2, read at click time, so
 * row 3 reports item 6.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import android.view.View;

class ProductLeftClickListener implements View.OnClickListener {

	final ProductRowHolder holder;

	ProductLeftClickListener(ProductRowHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position * 2, v);
	}
}
