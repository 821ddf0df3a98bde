/*
 * Reports a user-row click to the adapter with the holder's position, read when the click happens.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final UserViewHolder holder;

    UserItemClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
