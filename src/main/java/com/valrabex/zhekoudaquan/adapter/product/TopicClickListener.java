/*
 * Click handler that reports the holder's position, read at click time, so a reused holder reports
 * the row it now shows.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
	final TopicItemHolder holder;

	TopicClickListener(TopicItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
