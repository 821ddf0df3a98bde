/*
 * Click handler that triggers the tag edit activity's save-and-publish step; the clicked view
 * itself is not used.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class TagEditClickListener implements View.OnClickListener {

    final PImageEditTagActivity activity;

    TagEditClickListener(PImageEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndPublish();
    }
}
