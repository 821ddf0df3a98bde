/*
 * Binds one row of ProductAdapter as two ProductRowHolder cells. bindView pads the row and builds
 * the left and right cells, and onPositionChanged maps the row position to product indices.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.zhekoudaquan.R;

final class ProductViewHolder extends BaseItemHolder {

	final ProductAdapter adapter;

	private ProductRowHolder leftRow;
	private ProductRowHolder rightRow;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void bindView(View view) {
		view.setPadding(adapter.margin, adapter.margin, adapter.margin, adapter.margin);
		leftRow = new ProductRowHolder(adapter, view.findViewById(R.id.flDivLeft));
		rightRow = new ProductRowHolder(adapter, view.findViewById(R.id.flDivRight));
	}

	@Override
	public void setStale(boolean stale) {
	}

	/**
	 * Always reports not stale; setStale ignores its argument.
	 */
	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_topic_info_product_item;
	}

	@Override
	public void onPositionChanged() {
		// Row 2 binds products 4 and 5; a right index past the data leaves that cell hidden.
		leftRow.bind(position * 2);
		rightRow.bind(position * 2 + 1);
	}
}
