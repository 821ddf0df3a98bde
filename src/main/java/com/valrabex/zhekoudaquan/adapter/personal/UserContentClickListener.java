/*
 * Reports a click anywhere on a user row to the adapter with the holder's position, read at click
 * time.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class UserContentClickListener  implements View.OnClickListener {
    final UserViewHolder holder;

    UserContentClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
