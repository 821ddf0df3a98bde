/*
 * Reports a click on a favorite-post row's right cell as item 2×position+1, so row 0 reports item
 * 1.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class RightPostClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    RightPostClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position*2+1, view);
    }
}
