/*
 * Reports a click on a favorite-post row's left cell as item 2×position, so row 3 reports item 6.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class LeftPostClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    LeftPostClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemViewClick(holder.position*2, view);
    }
}
