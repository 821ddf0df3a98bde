/*
 * Hides the soft keyboard through TopicFra whenever the topic list starts moving under a finger or
 * in a fling; the remaining callbacks are left empty.
 */
package com.valrabex.zhekoudaquan.fragment.search;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.Listview.OnListViewScrollListener;

/**
 * 描述:Topic滑动，软键盘隐藏
 */
class TopicScrollListener implements OnListViewScrollListener {

    final TopicFra fragment;

    TopicScrollListener(TopicFra f) {
        fragment = f;
    }

    @Override
    public void onViewScrolled(View scrollView) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state is not handled, so coming to rest neither reopens nor hides the keyboard.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.hideKeyboard(view);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.hideKeyboard(view);
                break;
        }
    }
}
