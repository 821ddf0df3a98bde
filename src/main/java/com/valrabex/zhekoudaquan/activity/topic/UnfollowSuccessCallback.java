/*
 * Marks a post's author as not followed after an unfollow request: onSuccess casts the response to
 * Result and passes it to onUnfollowResult. A failure shows its message as a toast.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class UnfollowSuccessCallback extends RequestCallback {

    final TopicInfoFra fragment;
    final PostInfo postInfo;
    final View followButton;

    UnfollowSuccessCallback(TopicInfoFra fragment, Class clazz, PostInfo postInfo, View followButton) {
        super(clazz);
        this.fragment = fragment;
        this.postInfo = postInfo;
        this.followButton = followButton;
    }

    @Override
    public void onSuccess(Object obj) {
        onUnfollowResult((Result) obj);
    }

    @Override
    public void onFailure(int code, String message) {
        SystemUtils.showToast(message);
    }

    public void onUnfollowResult(Result result) {
        // Only a non-null Result whose isResult() is true counts as success. The author's
        // attention type becomes "0", which TopicPostClickListener reads as not followed, the
        // button gets the follow background, and AppState.isUploading is set.
        if (result != null && result.isResult()) {
            postInfo.getAuthor().setAttention_type("0");
            followButton
                    .setBackgroundResource(R.drawable.selecter_normal_follow);
            AppState.isUploading = true;
        }
    }
}
