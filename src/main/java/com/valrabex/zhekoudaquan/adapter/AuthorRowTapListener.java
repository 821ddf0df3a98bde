/*
 * Forwards a tap on an author row to the adapter's dispatchItemViewClick, passing the holder's
 * current position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class AuthorRowTapListener implements View.OnClickListener {
    final AuthorHolder holder;

    AuthorRowTapListener(AuthorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
