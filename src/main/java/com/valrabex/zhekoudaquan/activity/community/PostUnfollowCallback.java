/*
 * Handles the reply to an unfollow request from the post detail screen. Only a non-null Result
 * whose isResult() is true counts. In that case the post's author is marked as not followed ("0"),
 * the tapped view returns to the follow selector and AppState.isUploading is set. Any other result
 * leaves the state unchanged, and a failure shows the server's message.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class PostUnfollowCallback extends RequestCallback {
    final PostInfoAct activity;
    final PostInfo info;
    final View view;

    PostUnfollowCallback(PostInfoAct activity, Class paramClass, PostInfo paramPostInfo, View paramView) {
        super(paramClass);
        this.activity = activity;
        this.info = paramPostInfo;
        this.view = paramView;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast(paramString);
    }

    public void onUnfollowSuccess(Result paramResult) {
        if ((paramResult != null) && (paramResult.isResult())) {
            this.info.getAuthor().setAttention_type("0");
            this.view.setBackgroundResource(R.drawable.selecter_normal_follow);
            AppState.isUploading = true;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onUnfollowSuccess((Result) result);
    }
}
