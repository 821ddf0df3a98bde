/*
 * Forwards a click on a regular folder cell, with its folder, to FolderViewHolder, which calls the
 * adapter's listener if one is set.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

class FolderClickListener implements View.OnClickListener {
    final FolderViewHolder holder;
    final Folder folder;

    FolderClickListener(FolderViewHolder holder, Folder folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        holder.dispatchFolderClick(folder, view);
    }
}
