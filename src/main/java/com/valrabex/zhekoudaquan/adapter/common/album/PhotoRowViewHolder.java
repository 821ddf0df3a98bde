/*
 * Row holder for the photo grid. bindView pads the row and wraps its three child frames in
 * PhotoCells. Each position change rebinds the cells to photos 3 × position to 3 × position + 2.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.zhekoudaquan.R;

final class PhotoRowViewHolder extends BaseItemHolder {

    final AlbumPhotoAdapter adapter;

    private PhotoCell leftCell;

    private PhotoCell midCell;

    private PhotoCell rightCell;

    PhotoRowViewHolder(AlbumPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_common_album_album_item_photo;
    }

    @Override
    public void bindView(View v) {
        // Row padding supplies two of the eight spacing gaps that AlbumPhotoAdapter subtracts when
        // computing itemSize.
        v.setPadding(adapter.spacing, adapter.spacing, adapter.spacing, adapter.spacing);
        leftCell = new PhotoCell(adapter, v.findViewById(R.id.flDivLeft));
        midCell = new PhotoCell(adapter, v.findViewById(R.id.flDivMid));
        rightCell = new PhotoCell(adapter, v.findViewById(R.id.flDivRight));
    }

    @Override
    public void onPositionChanged() {
        // Row 2 binds photos 6, 7 and 8.
        leftCell.bind(position * 3);
        midCell.bind(position * 3 + 1);
        rightCell.bind(position * 3 + 2);
    }

    @Override
    public void setStale(boolean stale) {

    }

    @Override
    public boolean isStale() {
        return false;
    }
}
