/*
 * Forwards taps on a product row's detail area or picture strip to the adapter's
 * dispatchItemViewClick, passing the holder's position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final ProductDetailHolder holder;

    DetailClickListener(ProductDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
