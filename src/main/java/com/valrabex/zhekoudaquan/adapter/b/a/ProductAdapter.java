/*
 * List adapter over Product items backed by ProductViewHolder. getCount returns the base count
 * unchanged, so each product is exactly one row.
 */
package com.valrabex.zhekoudaquan.adapter.b.a;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

public class ProductAdapter extends HolderListAdapter<Product> {

    public ProductAdapter() {
        super();
    }

    @Override
    protected ItemHolder createHolder(int itemViewType) {
        return new ProductViewHolder(this);
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        return size;
    }
}
