/*
 * Reports a click on a topic cell to the adapter with the holder's position, read at click time.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class TopicCellClickListener implements View.OnClickListener {
    final TopicViewHolder holder;

    TopicCellClickListener(TopicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
