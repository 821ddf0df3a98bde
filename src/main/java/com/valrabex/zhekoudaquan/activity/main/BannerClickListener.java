/*
 * Forwards a tap on a home banner page to the HomeFra, which opens the banner by its type, title
 * and extend value and reports a click event.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.bean.main.HomeBanner;

class BannerClickListener implements OnItemViewClickListener {

    final HomeFra fragment;

    BannerClickListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        HomeBanner homeBanner = fragment.bannerHeader.getBanner(position);
        if (homeBanner != null) {
            fragment.openLink(homeBanner.getType(), homeBanner.getTitle(), homeBanner.getExtend());
            // Position is zero-based, so the first banner reports "click_banner_1".
            fragment.onUmengEvent("click_banner_" + (position + 1));
        }
    }
}
