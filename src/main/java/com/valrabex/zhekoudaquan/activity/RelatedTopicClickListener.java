/*
 * Opens the topic info screen for a related topic, first registering the topic with the push
 * manager under the current user's id and using the return value to pick the collect tag.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class RelatedTopicClickListener implements View.OnClickListener {
    final CommentListAct activity;
    final Topic topic;

    RelatedTopicClickListener(CommentListAct activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        TopicItem topicItem = new TopicItem();
        // Needs a user session holding a user, since the call chain has no null check.
        String uid = BanTangApp.getUserSession().getUser().getUser_id();
        topicItem.setId(IdConverter.toInt(topic.getId()));
        // collectTag is "1" only when addTopicItem returns 3, otherwise "0", and is handed to
        // TopicInfoAct.
        String collectTag = 3 == BanTangApp.getPushManager().addTopicItem(uid, topicItem) ? "1" : "0";
        activity.showToast("click_Related_theme");
        TopicInfoAct.startForResult(activity, topicItem.getId(), 1, collectTag);
    }
}
