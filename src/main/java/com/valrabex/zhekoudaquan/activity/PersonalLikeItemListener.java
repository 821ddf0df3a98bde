/*
 * Item click handler for the Author list in PeasonalLikeAct.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Author;

class PersonalLikeItemListener implements OnItemViewClickListener {
	private final PeasonalLikeAct activity;

	public PersonalLikeItemListener(PeasonalLikeAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemViewClick(int position, View v) {
		Author item = (Author) activity.adapter.getItem(position);
		// A tap on the tvFollow view only redraws the adapter. A tap anywhere else opens that
		// author's personal page with their id, name and avatar.
		switch (v.getId()) {
		case R.id.tvFollow:
			activity.adapter.notifyDataSetChanged();
			break;

		default:
			OtherPesonalCenter.start(activity, item.getUser_id(), item.getUsername(), item.getAvatar());
			break;
		}
	}

}
