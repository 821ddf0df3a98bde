/*
 * Marks a post's author as followed once a follow request succeeds: onSuccess casts the response
 * to a String and passes it to onFollowResult. A failure shows its message as a toast.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class FollowSuccessCallback extends RequestCallback {

    final TopicInfoFra fragment;
    final PostInfo postInfo;
    final View followButton;

    FollowSuccessCallback(TopicInfoFra fragment, Class clazz, PostInfo postInfo, View followButton) {
        super(clazz);
        this.fragment = fragment;
        this.postInfo = postInfo;
        this.followButton = followButton;
    }

    @Override
    public void onSuccess(Object obj) {
        onFollowResult((String) obj);
    }

    @Override
    public void onFailure(int code, String message) {
        SystemUtils.showToast(message);
    }

    /**
     * Any non-null response counts as success. The author's attention type is set to "1", which
     * TopicPostClickListener treats as followed, the button gets the followed background, and
     * AppState.isUploading is set. A null response changes nothing.
     */
    public void onFollowResult(String result) {
        if (result != null) {
            postInfo.getAuthor().setAttention_type("1");
            followButton
                    .setBackgroundResource(R.drawable.selecter_normal_followed);
            AppState.isUploading = true;
        }
    }
}
