/*
 * Opens the topic detail screen for a tapped topic in the category list. It passes the current
 * user id and the tapped TopicItem to the push manager's addTopicItem. TopicInfoAct gets favorite
 * flag "1" only when that call returns 3, otherwise "0".
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

class CategoryItemClickListener implements OnItemViewClickListener {
	private final CategoryListAct activity;

	public CategoryItemClickListener(CategoryListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemViewClick(int position, View v) {
		String favoriteFlag = "0";
		String uid = BanTangApp.getUserSession().getUser().getUser_id();
		if (3 == BanTangApp.getPushManager().addTopicItem(uid, (TopicItem) activity.adapter.getItem(position))) {
			favoriteFlag = "1";
		}
		TopicInfoAct.startForResult(activity, ((TopicItem) activity.adapter.getItem(position)).getId(), 1, favoriteFlag);
	}

}
