/*
 * Opens the post list for a clicked tag. It looks up the clicked name in the post's Tag list,
 * records an analytics event, then starts PostInfoList with the tag's name and id.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.activity.community.PostInfoList;
import com.valrabex.zhekoudaquan.bean.community.Tag;

import java.util.List;

/**
 * 点击
 *
 */
class TagClickListener implements OnTagClickListener {
    final PostViewHolder holder;
    final List tags;

    TagClickListener(PostViewHolder holder, List tags) {
        this.holder = holder;
        this.tags = tags;
    }

    @Override
    public void onTagClick(String tag) {
        String tagId = "";
        // Takes the id of the first tag whose name equals the clicked one; without a match, tagId
        // keeps its initial empty value.
        for (int i = 0; i < tags.size(); i++) {
            Tag temp = (Tag) tags.get(i);
            if (tag.equals(temp.getName())) {
                tagId = temp.getId();
                break;
            }
        }

        UmengStats.trackEvent(holder.tagGroup.getContext(), "click_Community_TopicLink ");

        PostInfoList.startWithTag(holder.context, tag, tagId);
    }
}
