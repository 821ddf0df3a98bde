/*
 * Forwards a click on the create-folder cell, along with the folder it was bound to, to
 * FolderViewHolder, which passes it on to the adapter's listener if one is set.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

class CreateFolderClickListener implements View.OnClickListener {
    final FolderViewHolder holder;
    final Folder folder;

    CreateFolderClickListener(FolderViewHolder holder, Folder folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        holder.dispatchCreateFolderClick(folder, view);
    }
}
