/*
 * Forwards avatar taps to the adapter's click dispatch, reading the holder's position at tap time
 * so a reused row reports its current item.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener {

	final CommentViewHolder	holder;

	CommentAvatarClickListener(CommentViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
