/*
 * Click handler for the third channel slot; it reports the index in position3, row * PAGE_SIZE +
 * 2, so row 1 reports channel 6.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import android.view.View;

class ShareChannel3ClickListener implements View.OnClickListener {

	final ShareItemHolder holder;

	ShareChannel3ClickListener(ShareItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position3, v);
	}
}
