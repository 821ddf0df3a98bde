/*
 * Forwards a tap on a product row's comment count to the product adapter's dispatchItemViewClick,
 * passing the holder's position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final ProductDetailHolder holder;

    CommentClickListener(ProductDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
