/*
 * Switches the shared list between two tabs. The new tab shows productAdapter with pull-up on and
 * load-more off; the choice tab shows postAdapter with load-more on and pull-up off. Each switch
 * logs an analytics event and keeps both header pagers on the same tab. Nothing changes if
 * productHeaderPager already has that tab (1 for new, 2 for choice).
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.rentalor.util.ViewUtils;

class TopicRecoTabListener implements TopicTabListener {

    final TopicInfoFra fragment;

    TopicRecoTabListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewPostSelected() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_BANTANG_RECO");
        if (fragment.productHeaderPager.getSelectedTab() != 1) {
            // The scroll position is saved before the adapter is replaced and restored only after
            // the list settings change.
            fragment.saveScrollPosition();
            fragment.productHeaderPager.selectNewTab();
            fragment.postHeaderPager.selectNewTab();
            fragment.productListView.setAdapter(fragment.productAdapter);
            fragment.productListView.setLoadMoreEnabled(false);
            fragment.productListView.setPullUpEnabled(true);
            fragment.swipeLayout.b(false);
            fragment.restoreScrollPosition();
            // The bottom view is shown only while postsLoading is true, and the footer is hidden
            // on this tab.
            if (fragment.postsLoading) {
                ViewUtils.showView((View) fragment.bottomView);
            } else {
                ViewUtils.hideView((View) fragment.bottomView);
            }
            fragment.productListView.hideFooter();
            if (fragment.topicHeaderView != null) {
                fragment.topicHeaderView.refreshPic();
            }
        }
    }

    @Override
    public void onChoicePostSelected() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_USER_RECO");
        if (fragment.productHeaderPager.getSelectedTab() != 2) {
            fragment.saveScrollPosition();
            fragment.productHeaderPager.selectChoiceTab();
            fragment.postHeaderPager.selectChoiceTab();
            fragment.productListView.setAdapter(fragment.postAdapter);
            fragment.productListView.setLoadMoreEnabled(true);
            fragment.productListView.setPullUpEnabled(false);
            fragment.swipeLayout.b(false);
            fragment.restoreScrollPosition();
            ViewUtils.hideView((View) fragment.bottomView);
            // On this tab the bottom view is always hidden, and the footer shows unless
            // postsLoading is true.
            if (!fragment.postsLoading) {
                fragment.productListView.showFooter();
            } else {
                fragment.productListView.hideFooter();
            }
            // topicHeaderView can be null, so the picture refresh is guarded.
            if (fragment.topicHeaderView != null) {
                fragment.topicHeaderView.refreshPic();
            }
        }
    }
}
