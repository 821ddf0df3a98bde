/*
 * Forwards taps on the attached product card to the adapter, reading the holder's position when
 * the tap arrives.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class CommentProductClickListener implements View.OnClickListener {

	final CommentViewHolder	holder;

	CommentProductClickListener(CommentViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
