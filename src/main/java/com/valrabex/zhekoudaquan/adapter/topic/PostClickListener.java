/*
 * One instance serves every clickable view of a post item; it forwards the holder's position and
 * the clicked view, so the receiver tells the buttons apart by view.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;

/**
 * 点击事件
 *
 */
class PostClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    PostClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
