/*
 * Supplies a reply list in which every row gets a fresh ReplyViewHolder that holds a reference
 * back to this adapter.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.Reply;

/**
 * 回复列表适配器。
 */
public class ReplyAdapter extends HolderListAdapter<Reply> {

    @Override
    protected ItemHolder createHolder(int position) {
        return new ReplyViewHolder(this);
    }
}
