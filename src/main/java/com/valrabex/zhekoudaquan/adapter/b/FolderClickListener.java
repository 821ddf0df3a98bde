/*
 * Forwards a click on a folder row to dispatchItemViewClick, passing the holder's position at
 * click time and the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final FolderViewHolder holder;

    FolderClickListener(FolderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.folderAdapter.dispatchItemViewClick(holder.position, v);
    }
}
