/*
 * Reports a cover click as banner index adapter position − 1 when a listener is set. With no
 * adapter position (−1), the listener receives −2.
 */
package com.valrabex.zhekoudaquan.adapter.smallbanner;

import android.view.View;

class SmallBannerClickListener implements View.OnClickListener{

    final SmallBannerViewHolder holder;

    SmallBannerClickListener(SmallBannerViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemViewClick(holder.getAdapterPosition() - 1, v);
        }
    }

}
