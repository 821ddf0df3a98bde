/*
 * Reports a nickname tap as a click on the holder's avatar view, so the adapter receives it
 * exactly as it receives an avatar tap.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

/**
 * 作者昵称点击事件侦听器。
 */
class ReplyNicknameClickListener implements View.OnClickListener {

    final ReplyViewHolder holder;

    ReplyNicknameClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.avatarView);
    }
}
