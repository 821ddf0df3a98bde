/*
 * Maps a click on a row's left cell to its index in the flat item list: row 3 reports item 6.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class LeftItemClickListener implements View.OnClickListener {
    final PostRowViewHolder holder;

    LeftItemClickListener(PostRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position*2, view);
    }
}
