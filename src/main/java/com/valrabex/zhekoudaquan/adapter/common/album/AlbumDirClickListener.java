/*
 * Reports a click on a folder row to the adapter, reading the holder's position at click time so a
 * reused row reports its current folder.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import android.view.View;

class AlbumDirClickListener implements View.OnClickListener {

    final AlbumDirViewHolder holder;

    AlbumDirClickListener(AlbumDirViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, v);
    }

}
