/*
 * Hides the soft keyboard through ProductFra once the user starts dragging or flinging the product
 * list; the other scroll callbacks do nothing.
 */
package com.valrabex.zhekoudaquan.fragment.search;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.Listview.OnListViewScrollListener;

/**
 * 描述:Product滑动，软键盘隐藏
 */
class ProductScrollListener implements OnListViewScrollListener {

    final ProductFra fragment;

    ProductScrollListener(ProductFra f) {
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
        // Only touch scrolling and flinging hide the keyboard. Reaching the idle state leaves it
        // alone, so a keyboard opened while the list is at rest stays up.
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
