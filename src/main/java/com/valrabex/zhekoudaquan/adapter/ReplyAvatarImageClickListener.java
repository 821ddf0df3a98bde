/*
 * Forwards a click to the adapter as an item-view click at the holder's position, and always
 * reports the holder's avatar view as the source.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

/**
 * 作者头像点击事件侦听器。
 */
class ReplyAvatarImageClickListener implements View.OnClickListener {

    final ReplyViewHolder holder;

    ReplyAvatarImageClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.avatarView);
    }
}
