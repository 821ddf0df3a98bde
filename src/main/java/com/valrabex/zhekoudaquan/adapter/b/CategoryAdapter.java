/*
 * List adapter over Category items whose rows are CategoryViewHolder instances. Each holder is
 * given this adapter so it can read its item and the item count.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.common.Category;

public class CategoryAdapter extends HolderListAdapter<Category> {

    public CategoryAdapter() {
        super();
    }

    @Override
    protected ItemHolder createHolder(int itemViewType) {
        return new CategoryViewHolder(this);
    }
}
