/*
 * Click handler for a recommendation row; it reports holder.position, read at click time, so a
 * reused row reports the item it now shows.
 */
package com.valrabex.zhekoudaquan.adapter.recommend;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {

	final RecommendItemHolder holder;

	RecommendClickListener(RecommendItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
