/*
 * Click handler for the fourth channel slot; it reports the index in position4, row * PAGE_SIZE +
 * 3, so row 1 reports channel 7.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import android.view.View;

class ShareChannel4ClickListener implements View.OnClickListener {

	final ShareItemHolder holder;

	ShareChannel4ClickListener(ShareItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position4, v);
	}
}
