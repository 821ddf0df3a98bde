/*
 * Forwards a tap on a product row's like view to the product adapter's dispatchItemViewClick,
 * passing the holder's position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final ProductDetailHolder holder;

    LikeClickListener(ProductDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
