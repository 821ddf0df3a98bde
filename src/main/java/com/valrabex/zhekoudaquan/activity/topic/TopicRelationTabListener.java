/*
 * Switches the post list between the new-post tab (1) and the chosen-post tab (2). It keeps
 * productPaging and postPaging in step and refills postAdapter from the matching list. Each switch
 * logs an analytics event and does nothing if productPaging is already on that tab.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.CollectionUtils;
import com.valrabex.zhekoudaquan.view.subject.TabListener;

import java.util.ArrayList;

class TopicRelationTabListener implements TabListener {

    final TopicInfoFra fragment;

    TopicRelationTabListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewPostSelected() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_RELATION_POST_NEW");
        if (fragment.productPaging.getCurrentTab() != 1) {
            fragment.productPaging.selectNewPost();
            fragment.postPaging.selectNewPost();
            // The footer is shown only when postList is null or empty.
            if (CollectionUtils.isEmpty(fragment.postList)) {
                fragment.postListView.showFooter();
            } else {
                fragment.postListView.hideFooter();
            }
            fragment.postAdapter.setItems(fragment.postList);
            fragment.postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChoicePostSelected() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_RELATION_POST_CHOSEN");
        if (fragment.productPaging.getCurrentTab() != 2) {
            fragment.productPaging.selectChoicePost();
            fragment.postPaging.selectChoicePost();

            // A null visiblePostList is replaced with an empty list. If it is empty, setTopicData
            // is called with topicItem before the list is given to the adapter.
            fragment.visiblePostList = fragment.visiblePostList == null ? new ArrayList<>()
                    : fragment.visiblePostList;
            if (CollectionUtils.isEmpty(fragment.visiblePostList)) {
                fragment.setTopicData(fragment.topicItem);
            }
            fragment.postAdapter.setItems(fragment.visiblePostList);
            fragment.postAdapter.notifyDataSetChanged();
        }
    }
}
