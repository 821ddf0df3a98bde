/*
 * Creates a RankViewHolder for each ranking row and ignores the view type. createRankHolder is a
 * protected hook that a subclass can override to return its own holder.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.Author;

public class TopicRankAdapter extends HolderListAdapter<Author> {

	@Override
	protected ItemHolder createHolder(int type) {
		return createRankHolder(type);
	}

	protected RankViewHolder createRankHolder(int type) {
		return new RankViewHolder(this);
	}
}
