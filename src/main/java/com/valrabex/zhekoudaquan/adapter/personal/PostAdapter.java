/*
 * List adapter that packs two PostInfo items into each row; PostRowViewHolder reads items 2 × row
 * and 2 × row + 1.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

public class PostAdapter extends HolderListAdapter<PostInfo> implements LayoutConstants {

    private boolean editable = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new PostRowViewHolder(this);
    }

    // Two posts per row.
    @Override
    public int getCount() {
        int count = super.getCount();
        // Rounds up, e.g. 5 posts make 3 rows.
        count = (count + 1) / 2;
        return count;
    }

}
