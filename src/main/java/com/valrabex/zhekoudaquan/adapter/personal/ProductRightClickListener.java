/*
 * Reports a click on the right half of a product row as a click on product 2 × row + 1.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class ProductRightClickListener implements View.OnClickListener {

    final ProductRowViewHolder row;

    ProductRightClickListener(ProductRowViewHolder row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.adapter.dispatchItemViewClick(row.position * 2 + 1, v);
    }
}
