/*
 * Forwards a tap on a topic row to the topic adapter's dispatchItemViewClick, passing the holder's
 * position and the tapped view.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

class TopicItemClickListener implements View.OnClickListener {
    final TopicViewHolder holder;

    TopicItemClickListener(TopicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
