/*
 * Handles the reply to the delete request sent with "1" by FolderOptionClickListener. A failure
 * shows the server message. A success shows a toast and broadcasts the folder's deletion, just as
 * DeleteFolderCallback does.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class RemoveToDefaultCallback extends RequestCallback {

    final FolderOptionClickListener parent;
    
    RemoveToDefaultCallback(FolderOptionClickListener parent, Class clz) {
        super(clz);
        this.parent = parent;
    }

    @Override
    public void onFailure(int reason, String msg) {
    	SystemUtils.showToast(msg);
    }

    public void handleResult(Result r) {
        // If the Result is not successful, nothing is shown and no broadcast is sent.
        if (r.isSucess()) {// success
        	SystemUtils.showToast("删除成功");
           // 广播删除
            parent.fragment.broadcastFolderDelete(parent.folder);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast holds because the listener builds this callback with Result.class.
        handleResult((Result) o);
    }
    
}
