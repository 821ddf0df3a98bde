/*
 * Forwards a click on a product row to dispatchItemViewClick, passing the holder's position at
 * click time and the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.b.a;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductViewHolder holder;

    ProductClickListener(ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.productAdapter.dispatchItemViewClick(holder.position, v);
    }
}
