package com.rentalor.view.Listview;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of an {@link XListView}: the usual list callbacks, plus
 * {@link #onViewScrolled(View)} while the pull header or footer is being dragged or springs back.
 */
public interface OnListViewScrollListener extends AbsListView.OnScrollListener {

    /**
     * Called on each drag step and each spring-back frame, so it runs often.
     */
    void onViewScrolled(View view);
}
