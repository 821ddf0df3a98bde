/*
 * Forwards a long click on a folder cell to FolderViewHolder for dispatch to the adapter's
 * listener.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

class FolderLongClickListener implements View.OnLongClickListener {
    final FolderViewHolder holder;
    final Folder folder;


    FolderLongClickListener(FolderViewHolder holder, Folder folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.dispatchFolderLongClick(folder, view);
        // Returning true consumes the long press, so no ordinary click follows it on release.
        return true;
    }
}
