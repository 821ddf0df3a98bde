/*
 * Runs the choice picked in a folder's option dialog on ProductFra. Both options send the same
 * delete request for the folder's box id and differ only in the second argument. Each uses its own
 * callback, which reads the fragment and folder back from this listener.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class FolderOptionClickListener implements OnOptionClickListener {
    
    /**
     * The fragment, folder and dialog are kept so the callbacks created here can reach the
     * fragment and folder after the request returns.
     */
    final ProductFra fragment;
    final Folder folder;
    final ListDialog dialog;
    

    FolderOptionClickListener(ProductFra fragment, Folder folder, ListDialog dialog){
        this.fragment = fragment;
        this.folder = folder;
        this.dialog = dialog;
    }

    @Override
    public void onOptionClick(int which, String item, View v) {
        switch (which) {
            case 0: // 删除
                fragment.onUmengEvent("click_Delete_AllSubject");
                // The request uses task id 0, and its reply goes to DeleteFolderCallback.
                fragment.executeHttpTask(0,
                        ApiRequests.buildDeleteLikeBox(folder.getBox_id(), "0"),
                        new DeleteFolderCallback(this, Result.class));
                break;

            case 1: // 删除，并移动到默认商品夹中
                fragment.onUmengEvent("click_RemoveTo_DefaltBox");
                // Same request with "1" instead of "0", answered by RemoveToDefaultCallback.
                fragment.executeHttpTask(0,
                        ApiRequests.buildDeleteLikeBox(folder.getBox_id(), "1"),
                        new RemoveToDefaultCallback(this, Result.class));
                break;
            default:
                break;
        }
        // The dialog is dismissed for every option, including an index that matches no case.
        dialog.dismiss();
    }

}
