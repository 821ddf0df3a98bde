/*
 * Forwards a tap on an author row to the adapter's dispatchItemViewClick, passing the holder's
 * current position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class AuthorRowClickListener implements View.OnClickListener {
    final AuthorHolder holder;

    AuthorRowClickListener(AuthorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
