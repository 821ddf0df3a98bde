/*
 * Handles the reply to the folder-menu request for option 1, which moves the folder's products to
 * the default folder. On success it closes the edit screen through the same deleteFolder path as
 * DeleteFolderCallback, and on failure it shows the server message.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class MoveToDefaultCallback extends RequestCallback {

    final FolderMenuListener owner;

    MoveToDefaultCallback(FolderMenuListener owner, Class clazz) {
        super(clazz);
        this.owner = owner;
    }

    public void onRemoveResult(Result result) {
        // A false result is ignored, so the screen stays open.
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
        onRemoveResult((Result) data);
    }

}
