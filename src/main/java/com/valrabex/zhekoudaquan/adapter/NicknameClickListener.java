/*
 * Forwards a nickname tap to the comment adapter's dispatchItemViewClick, passing the avatar view,
 * so the handler receives it as if the avatar had been tapped.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class NicknameClickListener implements View.OnClickListener {
    final CommentHolder holder;

    NicknameClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.avatarView);
    }
}
