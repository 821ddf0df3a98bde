/*
 * Opens the detail screen for a tapped topic search result. It hides the keyboard, converts the
 * Topic's id with IdConverter.toInt and asks the push manager to add the item for the current
 * user. It then starts TopicInfoAct with a flag set from the returned status.
 */
package com.valrabex.zhekoudaquan.fragment.search;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

/**
 * 描述:Topic点击事件
 */
class TopicItemClickListener implements OnItemViewClickListener {

    final TopicFra fragment;

    TopicItemClickListener(TopicFra f) {
        fragment = f;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        fragment.hideKeyboard(view);
        // Requires getUser to return a user here, or the click throws before anything opens.
        String uid = BanTangApp
                .getUserSession().getUser().getUser_id();
        Topic topic = (Topic) fragment.adapter.getItem(position);
        TopicItem topicItem = new TopicItem();
        topicItem.setId(IdConverter.toInt(topic.getId()));

        // status 3 means the topic is collected by this user
        int status = BanTangApp.getPushManager().addTopicItem(uid, topicItem);
        boolean isCollecting = (3 == status);
        fragment.onUmengEvent("click_SearchResult_Theme");

        // The collection state travels as the string "1" or "0", alongside the converted id and
        // the fixed value 1.
        TopicInfoAct.startForResult(fragment.getActivity(), topicItem.getId(), 1, (isCollecting ? "1" : "0"));

    }
}
