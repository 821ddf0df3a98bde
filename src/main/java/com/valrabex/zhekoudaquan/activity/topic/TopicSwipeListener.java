/*
 * Reacts to the fragment's SwipeLayout callbacks. a, onHandRelease, onUpdate and c pass true to
 * swipeLayout.b, while b and d pass false. a and d also log analytics events and set
 * productsLoading to true and false respectively. d additionally shows the post header pager.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.daimajia.swipe.SwipeLayout;

class TopicSwipeListener implements SwipeLayout.SwipeListener {

    final TopicInfoFra fragment;

    TopicSwipeListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_POST");
        fragment.swipeLayout.b(true);
        fragment.productsLoading = true;
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float x,
                  float y) {
        fragment.swipeLayout.b(true);
    }

    @Override
    public void b(SwipeLayout layout) {
        fragment.swipeLayout.b(false);
    }

    @Override
    public void d(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_TOPIC");
        fragment.swipeLayout.b(false);
        fragment.productsLoading = false;
        fragment.postHeaderPager.show();
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftEdge,
                  int rightEdge) {
        fragment.swipeLayout.b(true);
    }

    @Override
    public void c(SwipeLayout layout) {
        fragment.swipeLayout.b(true);
    }
}
