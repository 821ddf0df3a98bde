/*
 * Handles the reply to an unfollow request from the topic ranking list. Only a non-null Result
 * with isResult() true marks the author unfollowed ("0") and sets AppState.isUploading. A failure
 * shows an unfollow-failed toast.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;

class RankUnfollowCallback extends RequestCallback {
    final TopicRankListActivity activity;
    final Author author;
    final View view;

    RankUnfollowCallback(TopicRankListActivity activity, Class paramClass, Author paramAuthor, View paramView) {
        super(paramClass);
        this.activity = activity;
        this.author = paramAuthor;
        this.view = paramView;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast("取消关注失败");
    }

    public void onUnfollowSuccess(Result paramResult) {
        if ((paramResult != null) && (paramResult.isResult())) {
            this.author.setAttention_type("0");
            AppState.isUploading = true;
            // The image is reset only if the view's tag still holds this author's user id, because
            // a list row view can be reused for another author while the request is pending.
            if (this.author.getUser_id().equals(this.view.getTag())) {
                this.view.setBackgroundResource(R.drawable.selecter_normal_follow);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onUnfollowSuccess((Result) result);
    }
}
