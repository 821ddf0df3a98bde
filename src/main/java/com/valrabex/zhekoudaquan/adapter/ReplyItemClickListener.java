/*
 * Forwards a click on the whole row to the holder's adapter as an item-view click, using the
 * holder's position as read at click time.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

/**
 * Item点击事件侦听器。
 */
class ReplyItemClickListener implements View.OnClickListener {

    final ReplyViewHolder holder;

    ReplyItemClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
