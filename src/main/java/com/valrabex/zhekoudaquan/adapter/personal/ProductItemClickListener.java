/*
 * Reports a click on the left half of a product row as a click on product 2 × row.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class ProductItemClickListener implements View.OnClickListener {

    final ProductRowViewHolder row;

    ProductItemClickListener(ProductRowViewHolder row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.adapter.dispatchItemViewClick(row.position * 2, v);
    }
}
