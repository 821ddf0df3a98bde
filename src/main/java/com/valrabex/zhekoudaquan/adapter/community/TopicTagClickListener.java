/*
 * Opens the post list for a tapped tag. It takes the id of the first Tag whose name equals the
 * tapped text, records an analytics event, and starts PostInfoList with that name and id.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.activity.community.PostInfoList;
import com.valrabex.zhekoudaquan.bean.community.Tag;

import java.util.List;

class TopicTagClickListener implements OnTagClickListener {
	
	final PostViewHolder	holder;
	final List tags;

	TopicTagClickListener(PostViewHolder holder, List tags) {
		super();
		this.holder = holder;
		this.tags = tags;
	}



	@Override
	public void onTagClick(String tag) {
		// If no tag name matches, the list still opens, with id left at this initial value.
		String id = "";
		for (int i = 0; i < tags.size(); i++) {
			Tag tagCmy = (Tag)tags.get(i);
			if(tag.equals(tagCmy.getName())){
				id = tagCmy.getId();
				break;
			}
		}
		UmengStats.trackEvent(holder.tagGroup.getContext(), "click_Community_TopicLink ");
		PostInfoList.startWithTag(holder.context, tag, id);
	}

}
