/*
 * Lists PostInfo rows, giving each row a PostViewHolder, and carries one switch that hides the
 * follow button in every row.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

public class PostAdapter extends HolderListAdapter<PostInfo> implements LayoutConstants {

	/**
	 * Each PostViewHolder reads this on every bind, so a change reaches a row only when that row
	 * is bound again.
	 */
	boolean followHidden;

	@Override
	protected ItemHolder createHolder(int position) {
		return new PostViewHolder(this);
	}

	public void setFollowHidden(boolean hidden) {
		this.followHidden = hidden;
	}

}
