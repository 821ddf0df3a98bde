/*
 * Click handler for the first channel slot; it reports the index stored in position1, which is row
 * * PAGE_SIZE, so row 1 reports channel 4.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import android.view.View;

class ShareChannel1ClickListener implements View.OnClickListener {

	final ShareItemHolder holder;

	ShareChannel1ClickListener(ShareItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position1, v);
	}
}
