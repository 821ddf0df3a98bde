package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;
import android.widget.ToggleButton;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

/**
 * In edit mode a row click picks or unpicks the topic (the toggle has already stored its state);
 * otherwise it opens the liked topic, whose id is the row's object_id.
 */
class TopicLikesItemClickListener implements OnItemViewClickListener
{
    final TopicLikesAct topicLikesAct;

    TopicLikesItemClickListener(TopicLikesAct topiclikesact)
    {
        topicLikesAct = topiclikesact;
    }

    @Override
    public void onItemViewClick(int position, View view)
    {
        Topic topic = topicLikesAct.adapter.getItem(position);
        if(topic == null)
        {
            return;
        }
        if(topicLikesAct.editMode)
        {
            // A ToggleButton has already flipped its own state, so only other views flip the pick
            // here; the title updates either way.
            if(!(view instanceof ToggleButton))
            {
                topic.setIsChecked(!topic.isChecked());
                topicLikesAct.adapter.notifyDataSetChanged();
            }
            topicLikesAct.updateSelectionTitle();
        } else
        {
            topicLikesAct.onUmengEvent("click_SearchResult_Theme");
            // object_id must be numeric text, or parseInt throws NumberFormatException.
            TopicInfoAct.startForResult(topicLikesAct, Integer.parseInt(topic.getObject_id()), 1, "1");
        }
    }
}
