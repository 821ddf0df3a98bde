/*
 * Lists favorite posts two per row, creating a PostViewHolder for each row view.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class FavoritePostAdapter extends HolderListAdapter<PostInfo> implements LayoutConstants {
    private boolean enabled = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new PostViewHolder(this);
    }

    @Override
    public int getCount(){
        // Rounds up so an odd last post still gets a row: 5 posts give (5+1)/2 = 3 rows.
        return (super.getCount() + 1)/2;
    }
}
