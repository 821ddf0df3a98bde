/*
 * A square photo cell inside a row. The constructor sizes it from the adapter's itemSize and
 * spacing and wires its click listener, and bind shows a photo or hides the cell.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoItem;

class PhotoCell {

    /**
     * Photo index last bound; PhotoCellClickListener reads it when the cell is clicked.
     */
    int position;

    final AlbumPhotoAdapter adapter;

    private View rootView;

    private AsyncImageView imageView;

    protected PhotoCell(AlbumPhotoAdapter adapter, View rootView) {
        this.adapter = adapter;
        this.rootView = rootView;
        this.rootView.setOnClickListener(new PhotoCellClickListener(this, adapter));
        // These casts require a LinearLayout parent for the cell and a FrameLayout parent for the
        // image.
        LinearLayout.LayoutParams rootLp = ((LinearLayout.LayoutParams) rootView.getLayoutParams());
        rootLp.width = adapter.itemSize;
        rootLp.height = adapter.itemSize;
        rootLp.leftMargin  = adapter.spacing;
        rootLp.rightMargin = adapter.spacing;
        imageView = (AsyncImageView) rootView.findViewById(R.id.aivPhoto);
        FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imageLp.width = adapter.itemSize;
        imageLp.height = adapter.itemSize;
    }

    protected void bind(int position) {
        this.position = position;
        // A row can run past the list. E.g. with 7 photos the third row binds 6, 7 and 8, so cells
        // 7 and 8 are hidden and their images reset.
        PhotoItem photoItem = (position < adapter.getPhotoCount()) ? adapter.getItem(position) : null;
        if (photoItem == null) {
            ViewUtils.hideView(rootView);
            imageView.reset(true);
        } else {
            ViewUtils.showView(rootView);
            // Camera-type entries show the camera icon as background instead of a thumbnail.
            if (photoItem.isPhotoCameraType()) {
                imageView.loadBackground(null, R.drawable.ic_album_camera);
            } else {
                imageView.displayImage("thumbnails://" + photoItem.getId(), 1, R.color.bg_pimage_album);
            }

        }
    }

}
