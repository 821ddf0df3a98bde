/*
 * Reacts to a row's toggle by writing the new state into the Author at the holder's current
 * position. It then refreshes the adapter so the rows rebind and show the changed flag icon.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.widget.CompoundButton;

class AuthorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AuthorViewHolder holder;

    AuthorCheckListener(AuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.authorAdapter.getItem(holder.position).setIsCheck(isChecked);
        holder.authorAdapter.notifyDataSetChanged();
    }
}
