/*
 * Forwards a click on one banner page to the adapter's item-click dispatch, carrying the real
 * banner index fixed when the page was built.
 */
package com.valrabex.zhekoudaquan.adapter.common;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerPageAdapter adapter;

    final int position;

    BannerClickListener(BannerPageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemViewClick(position, v);
    }

}
