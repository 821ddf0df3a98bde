/*
 * Lays photos out three to a row, so getCount counts rows rather than photos.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoItem;

public class AlbumPhotoAdapter extends HolderListAdapter<PhotoItem> {

    int itemSize;

    int spacing;

    public AlbumPhotoAdapter(int parentWidth, int spacing) {
        // Eight spacing gaps per row: two margins per cell (six) plus the row's side padding
        // (two). E.g. width 720 and spacing 8 give (720 - 64) / 3 = 218.
        itemSize = (parentWidth - 8 * spacing) / 3;

        this.spacing = spacing;
    }

    // Number of photos; getCount() below returns the number of rows.
    int getPhotoCount() {
        return super.getCount();
    }

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new PhotoRowViewHolder(this);
    }

    @Override
    public int getCount() {
        int itemCount = super.getCount();
        if (itemCount > 0) {
            // Rounds up to whole rows: 7 photos give (7 + 3 - 1) / 3 = 3 rows.
            itemCount += 3;
            itemCount = (itemCount - 1) / 3;
        } else {
            itemCount = 0;
        }
        return itemCount;
    }

}
