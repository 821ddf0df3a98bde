/*
 * Closes the owning album activity when the cancel button in the title bar is tapped.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AlbumActivity activity;
    FinishClickListener(AlbumActivity album) {
        this.activity = album;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
