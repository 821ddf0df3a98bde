/*
 * Forwards taps on a ranking avatar to the adapter with the holder's current position.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class RankAvatarClickListener implements View.OnClickListener {

	final RankViewHolder	holder;

	RankAvatarClickListener(RankViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
