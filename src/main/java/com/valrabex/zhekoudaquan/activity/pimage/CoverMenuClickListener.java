/*
 * Routes a tap in the image action menu to the publish activity by matching the option's label
 * text, then closes the menu, even when the label matches none of the three.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class CoverMenuClickListener implements OnOptionClickListener {

    final PImagePublishActivity activity;

    CoverMenuClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(int position, String item, View v) {
        // Putting the constant first means a null label matches nothing instead of throwing.
        if ("设为封面".equals(item)) {
            activity.deletePendingImage();
        } else if ("更换图片".equals(item)) {
            activity.openPickerForReplace();
        } else if ("删除图片".equals(item)) {
            activity.setPendingImageAsCover();
        }
        activity.dismissImageActionMenu();
    }
}
