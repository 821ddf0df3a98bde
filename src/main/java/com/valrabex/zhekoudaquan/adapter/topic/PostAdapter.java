/*
 * Adapts a list of PostInfo items, creating a PostViewHolder for each item that reads its data and
 * the hideFollow flag back from this adapter.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

/**
 * 贴子适配器
 *
 */
public class PostAdapter extends HolderListAdapter<PostInfo> implements LayoutConstants {

    /**
     * When true, every holder hides its follow button instead of styling it from the author's
     * attention type.
     */
    boolean hideFollow; // 是否隐藏关注

    @Override
    protected ItemHolder createHolder(int index) {
        return new PostViewHolder(this);
    }
}
