/*
 * Forwards a tap on a comment row to the comment adapter's dispatchItemViewClick, passing the
 * holder's position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final CommentHolder holder;

    CommentItemClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
