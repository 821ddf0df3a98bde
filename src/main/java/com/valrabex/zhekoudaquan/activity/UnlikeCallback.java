/*
 * Applies a successful unlike: clears the product's like flag, subtracts one from its string like
 * count, sets the global sync flag and then calls toggleLike.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.rentalor.util.SystemUtils;

class UnlikeCallback extends RequestCallback {
    final CommentListAct activity;
    final String type;

    UnlikeCallback(CommentListAct activity, Class<Result> cls, String type) {
        super(cls);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("网络异常");
    }

    public void onUnlikeSuccess(Result result) {
        try {
            if ("2".equals(type)) {
                activity.product.setIslike(false);
            } else {
                activity.product.setIslike(false);
            }
            // A non-numeric count throws into the empty catch, leaving the flag cleared but the
            // count unchanged while toggleLike still runs; "5" becomes "4".
            activity.product.setLikes((Integer.parseInt(activity.product.getLikes()) - 1) + "");
            AppState.isSyncing = true;
        } catch (Exception e) {
        }
        activity.toggleLike();
    }

    @Override
    public void onSuccess(Object t) {
        onUnlikeSuccess((Result) t);
    }
}
