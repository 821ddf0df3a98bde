/*
 * Forwards a click on a product's cover image to the adapter's item-view dispatch, with the cell's
 * position at click time and the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;

/**
 * 点击事件
 *
 */
class CoverClickListener implements View.OnClickListener {
    final ProductRowHolder row;
    final ProductAdapter adapter;

    CoverClickListener(ProductRowHolder row, ProductAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        row.adapter.dispatchItemViewClick(row.position, v);
    }
}
