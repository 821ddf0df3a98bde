/*
 * Row holder for one photo folder. bindView looks up the cover, name and count views once and
 * attaches the row click listener, then onPositionChanged fills them from the PhotoDir at the
 * current position.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoItem;

final class AlbumDirViewHolder extends BaseItemHolder {

    final AlbumDirAdapter adapter;

    private AsyncImageView coverView;

    private TextView nameView;

    private TextView countView;

    AlbumDirViewHolder(AlbumDirAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_common_album_album_item_photo_dir;
    }

    @Override
    public void bindView(View v) {
        v.setOnClickListener(new AlbumDirClickListener(this));

        coverView = (AsyncImageView) v.findViewById(R.id.aivPhoto);
        nameView = (TextView) v.findViewById(R.id.tvName);
        countView = (TextView) v.findViewById(R.id.tvCount);
    }

    @Override
    public void onPositionChanged() {
        PhotoItem photoItem = adapter.getItem(position).getCoverPhotoItem();
        if (photoItem == null) {
            coverView.displayImage(null, 1, android.R.color.holo_blue_dark);
        } else {
            coverView.displayImage("thumbnails://" + photoItem.getId(), 1, android.R.color.darker_gray);
        }
        nameView.setText(adapter.getItem(position).getName());
        // The count is shown with the 张 suffix appended, e.g. 12 photos reads 12张.
        countView.setText(adapter.getItem(position).getPhotoCount() + "张");
    }

    @Override
    public void setStale(boolean stale) {

    }

    @Override
    public boolean isStale() {
        return false;
    }
}
