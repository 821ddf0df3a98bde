/*
 * Forwards a small-banner item click to HomeFra.onSmallBannerClick with the tapped position; the
 * item view is not used.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

class HomeItemClickListener implements OnItemViewClickListener {

    final HomeFra fragment;

    HomeItemClickListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        fragment.onSmallBannerClick(position);
    }
}
