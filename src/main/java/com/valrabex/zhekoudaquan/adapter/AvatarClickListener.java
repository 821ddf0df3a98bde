/*
 * Forwards a tap to the comment adapter's dispatchItemViewClick with the holder's position,
 * passing the avatar view rather than the view that was tapped.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final CommentHolder holder;

    AvatarClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.avatarView);
    }
}
