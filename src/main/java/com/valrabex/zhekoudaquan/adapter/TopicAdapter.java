/*
 * Adapts a TopicItem list and builds a TopicViewHolder for each row, whatever the type. It
 * implements LayoutConstants for the screen measurements the holder uses.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

/**
 * @Description 专题列表适配器
 *
 */
public class TopicAdapter extends HolderListAdapter<TopicItem> implements LayoutConstants {

	@Override protected ItemHolder createHolder( int type ) {
		return new TopicViewHolder( this );
	}
}
