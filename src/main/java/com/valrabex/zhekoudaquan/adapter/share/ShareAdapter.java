/*
 * Adapter that lays share channels out in rows of PAGE_SIZE. getCount gives the row count, while
 * isValidPosition still checks indices against the raw channel count so holders can test each
 * slot.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;

import java.util.List;

public class ShareAdapter extends HolderListAdapter<ShareChannel> {

	public static final int PAGE_SIZE = 4;

	public ShareAdapter(List<ShareChannel> shareChannels) {
		super();
		setItems(shareChannels);
	}

	@Override
	protected ItemHolder createHolder(int viewType) {
		return new ShareItemHolder(this);
	}
	
	@Override
	public boolean isValidPosition(int position) {
		return position >= 0 && position < super.getCount();
	}
	
	@Override
	public int getCount() {
		// number of rows, PAGE_SIZE channels per row
		int superCount = super.getCount();
		if (superCount > 0) {
			// Ceiling division: 6 channels give (6 + 4 - 1) / 4 = 2 rows, 8 give 2 and 9 give 3.
			superCount = ((superCount + PAGE_SIZE) - 1) / PAGE_SIZE;
		} else {
			superCount = 0;
		}
		return superCount;
	}
}
