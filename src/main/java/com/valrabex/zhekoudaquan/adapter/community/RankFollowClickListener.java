/*
 * Forwards follow-button taps on a ranking row, together with the view, whose tag holds the user
 * id, and the current position.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class RankFollowClickListener implements View.OnClickListener {

    final RankViewHolder holder;

    RankFollowClickListener(RankViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }
}
