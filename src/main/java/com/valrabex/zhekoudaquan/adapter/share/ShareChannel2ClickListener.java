/*
 * Click handler for the second channel slot; it reports the index in position2, row * PAGE_SIZE +
 * 1, so row 1 reports channel 5.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import android.view.View;

class ShareChannel2ClickListener implements View.OnClickListener {

	final ShareItemHolder holder;

	ShareChannel2ClickListener(ShareItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position2, v);
	}
}
