/*
 * List adapter over Author items that creates one AuthorViewHolder per row and passes itself in,
 * so the holder can read items and request refreshes.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.Author;

public class AuthorAdapter extends HolderListAdapter<Author> {

    public AuthorAdapter() {
        super();
    }

    @Override
    protected ItemHolder createHolder(int itemViewType) {
        return new AuthorViewHolder(this);
    }

}
