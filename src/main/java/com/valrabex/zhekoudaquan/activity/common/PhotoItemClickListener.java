/*
 * Forwards a tap on a grid cell to the album activity, which either starts the camera or reports
 * the picked photo.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

class PhotoItemClickListener implements OnItemViewClickListener {

    final AlbumActivity activity;
    PhotoItemClickListener(AlbumActivity album) {
        this.activity = album;
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        activity.onPhotoItemClick(position);
    }
}
