/*
 * Lists Comments rows, creating a CommentViewHolder for every row whatever the view type, and
 * passing itself so the holder can read items and dispatch clicks.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.Comments;

public class CommentAdapter extends HolderListAdapter<Comments> {

	private int	selectedPosition	= -1;		// 选中的位置

	public CommentAdapter() {
	}

	@Override
	protected ItemHolder createHolder(int type) {
		return new CommentViewHolder(this);
	}
}
