package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;

/**
 * Clicks on the header's back and confirm icons: both save the selection and leave, as back does.
 */
class SubscribeItemClickListener implements OnItemViewClickListener {

	final SubscribeAtc activity;

	SubscribeItemClickListener(SubscribeAtc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemViewClick(int position, View v) {
		switch (v.getId()) {
			case R.id.ivBack:
			case R.id.ivConfirm:
				// Going through onBackPressed keeps one exit path, so both icons save the
				// selection as system back does.
				activity.onBackPressed();
				break;
			default:
				break;
		}
	}
}
