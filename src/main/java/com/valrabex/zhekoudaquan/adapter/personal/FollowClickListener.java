/*
 * Reports a follow-button click to the adapter with the row position. The receiver tells the
 * follow button apart by the view passed in.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final UserViewHolder holder;

    FollowClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
