/*
 * Makes a link span whose tap reports the holder's content view, not the tapped widget, as an
 * item-view click at the holder's current position.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

import com.valrabex.zhekoudaquan.view.LinkSpan;

/**
 * 回复里的昵称span。
 */
class ReplyContentLinkSpan extends LinkSpan {

    final ReplyViewHolder holder;

    ReplyContentLinkSpan(ReplyViewHolder holder, String link) {
        // The link string goes only to the parent span, and onClick here does not use it.
        super(link);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.contentView);
    }
}
