/*
 * Handles the reply to the folder-menu request for option 0, which deletes the folder with its
 * products. A successful result closes the edit screen through deleteFolder, and a failed request
 * shows the server's message.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class DeleteFolderCallback extends RequestCallback {

    final FolderMenuListener owner;

    DeleteFolderCallback(FolderMenuListener owner, Class clazz) {
        super(clazz);
        this.owner = owner;
    }

    public void onDeleteResult(Result result) {
        // A false result does nothing, so the screen stays open with no message.
        if (result.isSucess()) {
            SystemUtils.showToast("删除成功");
            owner.activity.deleteFolder();
        }
    }

    @Override
    public void onFailure(int stCode, String stMessage) {
        SystemUtils.showToast(stMessage);
    }

    @Override
    public void onSuccess(Object data) {
        onDeleteResult((Result) data);
    }
}
