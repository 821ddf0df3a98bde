/*
 * Reports a photo cell click through the cell's adapter, passing the photo index the cell last
 * bound, not the row index.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import android.view.View;

class PhotoCellClickListener implements View.OnClickListener {

    final PhotoCell cell;

    final AlbumPhotoAdapter adapter;

    PhotoCellClickListener(PhotoCell cell, AlbumPhotoAdapter adapter) {
        this.cell = cell;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        cell.adapter.dispatchItemViewClick(cell.position, v);
    }

}
