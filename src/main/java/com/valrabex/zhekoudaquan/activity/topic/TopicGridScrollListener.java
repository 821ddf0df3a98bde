/*
 * Scroll listener for the product list. On each scroll it records the visible adapter range in the
 * fragment, shows or hides the post header pager, and requests the next product page at the
 * bottom. Scroll state changes re-dispatch visible tags, and a long pull-up on the last row
 * triggers the swipe layout.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.exlistview.ExListScrollListener;

class TopicGridScrollListener extends ExListScrollListener {

    final TopicInfoFra fragment;

    TopicGridScrollListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
        // Header views are subtracted so the indexes refer to adapter items. For example,
        // firstVisibleItem 3 with one header and 5 visible rows gives 2 and 7. The end is computed
        // before the start is clamped to 0, so first 0 gives -1 and 4, then 0 and 4. The end is
        // also clamped to postAdapter.getCount().
        fragment.firstVisibleIndex = firstVisibleItem
                - ((ListView) view).getHeaderViewsCount();
        fragment.lastVisibleIndex = fragment.firstVisibleIndex + visibleItemCount;
        if (fragment.firstVisibleIndex < 0) {
            fragment.firstVisibleIndex = 0;
        }
        if (fragment.lastVisibleIndex > fragment.postAdapter.getCount()) {
            fragment.lastVisibleIndex = fragment.postAdapter.getCount();
        }
        // The header pager shows only past the second row, and only while productsLoading is
        // false.
        if (firstVisibleItem >= 2 && !fragment.productsLoading) {
            fragment.postHeaderPager.show();
        } else {
            fragment.postHeaderPager.hide();
        }

        // The bottom is reached when the first visible row plus the visible count equals the
        // total, e.g. 10 + 5 = 15. If nothing is loading and load-more is enabled, noMore shows
        // the no-more footer; otherwise the loading footer is shown and the next page is fetched.
        if ((visibleItemCount + firstVisibleItem == totalItemCount)
                && !fragment.productListView.isLoading()
                && fragment.productListView.isLoadMoreEnabled()) {
            if (fragment.productListView.noMore) {
                fragment.productListView.setFooterNoMore();
            } else {
                fragment.productListView.setFooterLoading();
                fragment.loadNextProductPage();
            }
        }
    }

    @Override
    public void onPullUp(int y) {

        // 上拉
        int height = DensityUtils.dpToPx(50.0F);
        // The 50 dp threshold is converted to pixels. The pull-up acts only when it is enabled,
        // the drag exceeds the threshold, and the last row is visible.
        if (fragment.productListView.isPullUpEnabled()
                && (y > height)
                && (fragment.productListView
                .getLastVisiblePosition() == (fragment.productListView
                .getCount() - 1))) {
            fragment.swipeLayout.b(true);
            fragment.swipeLayout
                    .c(true);
        }

    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        // Pending code-1 messages are dropped first. Tags are then re-dispatched on touch-scroll
        // or idle, but not during a fling.
        fragment.handler
                .removeMessages(1);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.dispatchVisibleTags(fragment.productListView);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }
}
