/*
 * Supplies an Author list adapter whose createHolder builds an AuthorHolder for each row, passing
 * itself in so the holder can read items and dispatch clicks.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.Author;

/**
 * @Description 评论人列表适配器
 *
 */
public class AuthorAdapter extends HolderListAdapter<Author>{

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new AuthorHolder(this);
    }

}
