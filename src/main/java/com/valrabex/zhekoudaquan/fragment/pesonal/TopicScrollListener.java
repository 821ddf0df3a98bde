/*
 * Closes the soft keyboard through TopicFra.hideKeyboard when the topic list starts a drag or a
 * fling. The keyboard stays open if the host activity is not a MainTabFraAct, because that method
 * catches the failed cast.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.Listview.OnListViewScrollListener;

class TopicScrollListener implements OnListViewScrollListener {

    final TopicFra fragment;

    TopicScrollListener(TopicFra fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int state) {
        switch (state) {
            // A fling and a touch scroll both close the keyboard, so it goes away however
            // scrolling begins.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                //关闭软键盘
                fragment.hideKeyboard(arg0);
                break;
            // Idle and any unknown state do nothing.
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
