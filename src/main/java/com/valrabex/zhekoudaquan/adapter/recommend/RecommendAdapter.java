/*
 * Adapter for recommended apps, one per row, each shown through a RecommendItemHolder made by
 * createHolder.
 */
package com.valrabex.zhekoudaquan.adapter.recommend;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.setting.Recommend;

public class RecommendAdapter extends HolderListAdapter<Recommend> {


	@Override
	protected ItemHolder createHolder(int viewType) {
		return new RecommendItemHolder(this);
	}

}
