/*
 * Scroll listener holding a HomeFra; its callbacks for scroll-state changes and for scroll
 * positions both do nothing.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener{

    final HomeFra fragment;

    HomeScrollListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
