package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/**
 * Clicks on a section header row; there is one section and its row holds no action of its own.
 */
class SubscribeSectionCallback implements OnItemViewClickListener {

	final SubscribeAtc activity;

	SubscribeSectionCallback(SubscribeAtc activity) {
		this.activity = activity;
	}

	/**
	 * Empty: a tap on the section header does nothing.
	 */
	@Override
	public void onItemViewClick(int position, View v) {
	}
}
