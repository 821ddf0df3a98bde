/*
 * List adapter over Folder items backed by FolderViewHolder. getCount returns the base count
 * unchanged, so each Folder in the data, a create entry included, is one row.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

public class FolderAdapter extends HolderListAdapter<Folder> {


    public FolderAdapter() {
        super();
    }

    @Override
    protected ItemHolder createHolder(int itemViewType) {
        return new FolderViewHolder(this);
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        return size;
    }
}
