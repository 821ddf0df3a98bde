/*
 * Request callback for the wishlist folder request: on success it casts the result to FolderList
 * and passes its box list to the dialog given at construction.
 */
package com.valrabex.zhekoudaquan.dialog;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.pesonal.FolderList;

/**
 * 把心愿单列表交给 FolderDialog。
 */
class FolderListCallback extends RequestCallback {

    final FolderDialog dialog;

    FolderListCallback(FolderDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.setFolders(((FolderList) result).getBoxlist());
    }
}
