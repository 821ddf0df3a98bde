/*
 * Forwards taps on a whole comment row, with the holder's position read at tap time, so a reused
 * row reports its current item.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {

	final CommentViewHolder	holder;

	CommentItemClickListener(CommentViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
