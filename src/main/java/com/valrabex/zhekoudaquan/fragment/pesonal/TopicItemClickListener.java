/*
 * Opens the tapped liked topic in TopicInfoAct with request code 1, which
 * TopicFra.onActivityResult later handles. First it closes the keyboard and records the topic with
 * the push manager.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class TopicItemClickListener implements OnItemViewClickListener {

    final TopicFra fragment;

    TopicItemClickListener(TopicFra fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View convertView) {
        fragment.hideKeyboard(convertView);
        // A signed-in user is needed, because getUser() is used without a null check.
        String userId = BanTangApp.getUserSession().getUser().getUser_id();
        Topic t = (Topic) fragment.adapter.getItem(position);
        TopicItem topic = new TopicItem();
        // The new TopicItem carries only the id, converted from the row's object_id.
        topic.setId(IdConverter.toInt(t.getObject_id()));
        // favorite is "1" when addTopicItem returns 3 and "0" for any other return value. That
        // flag is passed on to the detail screen.
        String favorite = 3 == BanTangApp.getPushManager().addTopicItem(userId, topic) ? "1" : "0";
        fragment.onUmengEvent("click_SearchResult_Theme");
        TopicInfoAct.startFromFragment(fragment, topic.getId(), 1, favorite);
    }

}
