/*
 * Reacts to the delete dialog opened from the edit screen. Options 0 and 1 both send a delete
 * request for the current folder, differing only in the second argument, and each gets its own
 * callback. Any other index, such as the cancel entry, sends nothing.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import android.view.View;

import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class FolderMenuListener implements OnOptionClickListener {

    final WishEditAct activity;
    final ListDialog dialog;

    FolderMenuListener(WishEditAct activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionClick(int index, String text, View view) {
        switch (index) {
            case 0:
                activity.showToast("click_Delete_AllSubject");
                // Index 0 passes "0" and is answered by DeleteFolderCallback; index 1 below passes
                // "1" and is answered by MoveToDefaultCallback.
                activity.request(0, ApiRequests.buildDeleteLikeBox(activity.folder.getBox_id(), "0"), new DeleteFolderCallback(this, Result.class));
                break;
            case 1:
                activity.showToast("click_RemoveTo_DefaltBox");
                activity.request(0, ApiRequests.buildDeleteLikeBox(activity.folder.getBox_id(), "1"), new MoveToDefaultCallback(this, Result.class));
                break;
            default:
                break;
        }
        // The dialog is dismissed for every index, including cancel, before any reply arrives.
        dialog.dismiss();
    }

}
