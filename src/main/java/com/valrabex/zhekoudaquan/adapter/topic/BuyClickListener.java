/*
 * Forwards a click on a product's buy area to the adapter's item-view dispatch, with the cell's
 * current position and the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;

/**
 * 购买
 *
 */
class BuyClickListener implements View.OnClickListener {
    final ProductRowHolder row;
    final ProductAdapter adapter;

    BuyClickListener(ProductRowHolder row, ProductAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, so it is the one set by the cell's most
        // recent bind.
        row.adapter.dispatchItemViewClick(row.position, v);
    }
}
