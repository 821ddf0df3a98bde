/*
 * Closes the soft keyboard through ProductFra.hideKeyboard whenever its list starts a touch scroll
 * or a fling. Idle and every other scroll callback do nothing.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.Listview.OnListViewScrollListener;

class ProductScrollListener implements OnListViewScrollListener {
    
    final ProductFra fragment;

    ProductScrollListener(ProductFra fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView arg0, int state) {
        switch (state) {
            // Both active scroll states hide the keyboard, so it closes whether the user drags or
            // flings the list.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                //关闭软键盘
                fragment.hideKeyboard(arg0);
                break;
            // Idle needs no action, because the keyboard was already hidden when scrolling began.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                //关闭软键盘
                fragment.hideKeyboard(arg0);
                break;
            default:
                break;
        }

    }

    /**
     * The header and per-frame scroll callbacks are part of the interface and are left empty.
     */
    @Override
    public void onViewScrolled(View headerView) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    
}
