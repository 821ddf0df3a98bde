/*
 * Handles the server's answer to a reply delete started from ReplyMenuListener. A Result whose
 * isSucess is true shows the success toast and takes that reply out of the replyAdapter of the
 * ReplyListAct, which is reached through the menu listener's item listener. A false result or a
 * failed request shows only the failure toast.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * Removes the deleted reply's row once the server confirms.
 */
class ReplyDeleteCallback extends RequestCallback {

    final ReplyMenuListener menuListener;

    ReplyDeleteCallback(ReplyMenuListener menuListener, Class<Result> cls) {
        super(cls);
        this.menuListener = menuListener;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("删除失败");
    }

    @Override
    public void onSuccess(Object t) {
        if (((Result) t).isSucess()) {
            SystemUtils.showToast("删除成功");
            ReplyListAct activity = menuListener.listener.activity;
            // List.remove(Object) removes the Reply the menu was opened for, so the row position
            // stored in the menu listener plays no part.
            activity.replyAdapter.getItems().remove(menuListener.reply);
            activity.replyAdapter.notifyDataSetChanged();
        } else {
            SystemUtils.showToast("删除失败");
        }
    }
}
