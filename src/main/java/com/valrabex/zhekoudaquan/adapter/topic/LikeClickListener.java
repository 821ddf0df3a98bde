/*
 * Forwards a click on a product's like area to the adapter's item-view dispatch at the cell's
 * current position.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;

/**
 * 点赞
 *
 */
class LikeClickListener implements View.OnClickListener {
    final ProductRowHolder row;
    final ProductAdapter adapter;

    LikeClickListener(ProductRowHolder row, ProductAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Passes the like TextView rather than the clicked area, so the receiver gets the view
        // whose selected state shows the like.
        row.adapter.dispatchItemViewClick(row.position, row.likeText);
    }
}
