/*
 * Forwards a click on its view to the holder's adapter as an item-view click, using the holder's
 * position as read at click time.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

/**
 * 回复头像点击事件侦听器。
 */
class ReplyAvatarClickListener implements View.OnClickListener {

    final CommentHolder holder;

    ReplyAvatarClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
