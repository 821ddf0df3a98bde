/*
 * Opens or closes the album's directory panel each time the title view is tapped.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.view.View;

class ToggleDirClickListener implements View.OnClickListener {

    final AlbumActivity activity;
    ToggleDirClickListener(AlbumActivity album) {
        this.activity = album;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDirPanel();
    }
}
