/*
 * Scroll listener for the post list. It keeps the fragment's visible item range current, toggles
 * the postPaging bar and loads the next post page at the bottom. It also re-dispatches visible
 * tags on state changes, and triggers the swipe layout on a long pull-down at the top.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.exlistview.ExListScrollListener;

class TopicRelationScrollListener extends ExListScrollListener {

    final TopicInfoFra fragment;

    TopicRelationScrollListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown(int y) {
        // 下拉
        int height = DensityUtils.dpToPx(50.0F);
        // Acts only when the drag exceeds 50 dp converted to pixels and the first row is visible.
        if ((y > height)
                && (fragment.postListView
                .getFirstVisiblePosition() == 0)) {
            fragment.swipeLayout.b(true);
            fragment.swipeLayout.d(true);
        }
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        // After dropping pending code-1 messages, tags are dispatched on touch-scroll or idle but
        // not during a fling.
        fragment.handler
                .removeMessages(1);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.dispatchVisibleTags(fragment.postListView);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
        // Uses the same index arithmetic as the product list. For example, one header,
        // firstVisibleItem 4 and 6 visible rows give 3 and 9, clamped to 0 and
        // postAdapter.getCount().
        fragment.firstVisibleIndex = firstVisibleItem
                - ((ListView) view).getHeaderViewsCount();
        fragment.lastVisibleIndex = fragment.firstVisibleIndex + visibleItemCount;
        if (fragment.firstVisibleIndex < 0) {
            fragment.firstVisibleIndex = 0;
        }
        if (fragment.lastVisibleIndex > fragment.postAdapter.getCount()) {
            fragment.lastVisibleIndex = fragment.postAdapter.getCount();
        }
        // Nothing below runs while postPaging is null. The bar shows past the first row only while
        // productsLoading is true.
        if (fragment.postPaging != null) {
            if (firstVisibleItem >= 1 && fragment.productsLoading) {
                fragment.postPaging.show();

            } else {
                fragment.postPaging.hide();
            }

            // The flag read depends on productPaging's tab: newPostEnabled for tab 1,
            // choicePostEnabled otherwise. When the flag is true, no page is requested.
            boolean isLoading = (fragment.productPaging.getCurrentTab() == 1) ? fragment.productPaging.newPostEnabled
                    : fragment.productPaging.choicePostEnabled;
            if ((visibleItemCount + firstVisibleItem == totalItemCount)
                    && !fragment.postListView.isLoading() && !isLoading
                    && fragment.postListView.isLoadMoreEnabled()) {
                fragment.postListView.setFooterLoading();
                fragment.loadNextPostPage();
            }
        }
    }
}
