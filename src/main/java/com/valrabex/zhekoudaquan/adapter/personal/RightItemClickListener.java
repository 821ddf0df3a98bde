/*
 * Maps a click on a row's right cell to item 2×position+1, so row 3 reports item 7.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class RightItemClickListener implements View.OnClickListener {
    final PostRowViewHolder holder;

    RightItemClickListener(PostRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position*2+1, view);
    }
}
