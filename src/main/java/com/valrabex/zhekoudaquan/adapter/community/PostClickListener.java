/*
 * Shared by all tappable views of a post row. It forwards each tap with the tapped view and the
 * holder's position at that moment.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class PostClickListener implements View.OnClickListener {

	final PostViewHolder	holder;

	PostClickListener(PostViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
