/*
 * Click handler for a row's right cell; it reports item index position * 2 + 1, read at click
 * time, so row 3 reports item 7.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import android.view.View;

class ProductRightClickListener implements View.OnClickListener {

    final ProductRowHolder holder;

    ProductRightClickListener(ProductRowHolder holder) {
    	this.holder = holder;
    }

    @Override
    public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position * 2 + 1, v);
    }
}
