/*
 * Supplies a Category list adapter whose createHolder builds a CategoryHolder for each row,
 * whatever the viewType.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.common.Category;

public class CategoryAdapter extends HolderListAdapter<Category> {

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new CategoryHolder(this);
    }

}
