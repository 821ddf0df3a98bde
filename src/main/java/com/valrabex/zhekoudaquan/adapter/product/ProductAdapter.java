/*
 * Adapter that shows products two to a row, with one ProductRowHolder per row from createHolder
 * and the row count taken as half the product count, rounded up.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

public class ProductAdapter extends HolderListAdapter<Product> implements
		LayoutConstants {

	private boolean pending = false;
	
	@Override
	protected ItemHolder createHolder(int viewType) {
			return new ProductRowHolder(this);
		}

	/**
	 * Five products give (5 + 1) / 2 = 3 rows, and the last row has only a left item; four
	 * products give exactly 2 rows.
	 */
	@Override
	public int getCount() {
		// two products per row
		return (super.getCount() + 1) / 2;
	}
}
