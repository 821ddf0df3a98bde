/*
 * Applies a successful like to the activity: shows its toast view with the product's first picture
 * and the like folder's title, marks the product liked, adds one to its like count and sets the
 * global sync flag.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.rentalor.util.SystemUtils;

class LikeCallback extends RequestCallback {
    final CommentListAct activity;

    LikeCallback(CommentListAct activity, Class<Result> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("网络异常");
    }

    public void onLikeSuccess(Result result) {
        // Any exception, such as an empty picture list or a non-numeric like count, skips the rest
        // of the block, so the like flag may stay unset, yet toggleLike below still runs.
        try {
            activity.toastView.setIconUrl(((PicItem) activity.product.getPic().get(0)).getPic());
            activity.toastView.setMessage(String.format("「%s」", activity.likeFolder.getTitle()));
            activity.toastView.show();
            activity.product.setIslike(true);
            // Likes is stored as a string, so "12" becomes "13".
            activity.product.setLikes((Integer.parseInt(activity.product.getLikes()) + 1) + "");
            AppState.isSyncing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.toggleLike();
    }

    @Override
    public void onSuccess(Object t) {
        onLikeSuccess((Result) t);
    }
}
