/*
 * List adapter over PhotoDir folders that gives every row its own AlbumDirViewHolder, which binds
 * the folder cover, name and photo count.
 */
package com.valrabex.zhekoudaquan.adapter.common.album;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoDir;

public class AlbumDirAdapter extends HolderListAdapter<PhotoDir> {

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new AlbumDirViewHolder(this);
    }

}
