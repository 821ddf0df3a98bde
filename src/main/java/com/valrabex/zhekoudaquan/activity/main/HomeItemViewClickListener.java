/*
 * Forwards an item click to HomeFra.onTopicClick with the tapped position; the item view is not
 * used.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

class HomeItemViewClickListener implements OnItemViewClickListener {

    final HomeFra fragment;

    HomeItemViewClickListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        fragment.onTopicClick(position);
    }
}
