/*
 * Stores the toggle's new checked state on the row's item, then reports the click to the adapter
 * with the row position.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

class FavoriteToggleClickListener implements View.OnClickListener {
    final TopicViewHolder holder;

    FavoriteToggleClickListener(TopicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // The item is updated before dispatch so the receiver already sees the new checked state.
        holder.adapter.getItem(holder.position).setIsChecked(((ToggleButton) view).isChecked());
        holder.adapter.dispatchItemViewClick(holder.position, view);
    }
}
