/*
 * Adapter listing topics one per row, each row backed by a TopicItemHolder; getCount passes the
 * base count through unchanged, unlike the paired product rows.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

public class TopicAdapter extends HolderListAdapter<Topic> implements
		LayoutConstants {

	private boolean pending = false;
	
	@Override
	protected ItemHolder createHolder(int viewType) {
		return new TopicItemHolder(this);
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

}
