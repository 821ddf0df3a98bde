/*
 * Forwards a tap on a directory row to the owning album activity, which switches the photo grid to
 * that directory.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

class DirItemClickListener implements OnItemViewClickListener {

    final AlbumActivity activity;
    DirItemClickListener(AlbumActivity album) {
        this.activity = album;
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        activity.selectDirectory(position);
    }
}
