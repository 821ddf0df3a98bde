/*
 * Opens the comment list for a tapped product in ProductListAct.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.ArrayList;

class ProductItemClickListener implements OnItemViewClickListener {
	private final ProductListAct activity;

	public ProductItemClickListener(ProductListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemViewClick(int position, View v) {
		Product item = (Product) activity.productAdapter.getItem(position);
		// CommentListAct takes a ProductItem, so one is built from the Product's id and item_id,
		// with an empty picture list and an empty price. The comment and like counts passed on are
		// read from this new object, not from the Product.
		ProductItem item2 = new ProductItem();
		item2.setId(item.getId());
		item2.setItem_id(item.getItem_id());
		item2.setPic(new ArrayList<>());
		item2.setPrice("");
		
		// Every view id goes to the default branch.
		switch (v.getId()) {

		default:
			CommentListAct.start(activity, item2, false, item2.getComments(), item2.getLikes(), true, 1);
			break;
		}
	}

}
