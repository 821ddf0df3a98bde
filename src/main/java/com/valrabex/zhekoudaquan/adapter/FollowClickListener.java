/*
 * Forwards a tap on an author row's follow view to the adapter's dispatchItemViewClick, passing
 * the holder's position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final AuthorHolder holder;

    FollowClickListener(AuthorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
