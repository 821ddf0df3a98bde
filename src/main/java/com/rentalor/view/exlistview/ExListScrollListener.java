package com.rentalor.view.exlistview;

import android.widget.AbsListView;

/**
 * Listener of an {@link ExListView}: its scroll events, and how far the finger pulls the list up
 * or down in one gesture. All methods do nothing by default.
 */
public abstract class ExListScrollListener {

    /**
     * Forwarded from the list's scroll events with the same arguments.
     */
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Forwarded unchanged; scrollState is one of AbsListView's SCROLL_STATE values.
     */
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The finger moved up by {@code distance} pixels since it went down.
     */
    public void onPullUp(int distance) {
    }

    /**
     * The finger moved down by {@code distance} pixels since it went down.
     */
    public void onPullDown(int distance) {
    }
}
