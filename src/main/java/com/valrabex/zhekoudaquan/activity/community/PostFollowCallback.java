/*
 * Handles the reply to a follow request made from the post detail screen. A non-null String result
 * marks the post's author as followed ("1"), switches the tapped view to the followed image and
 * sets the shared AppState.isUploading flag. A null result changes nothing, and a failure shows
 * the server's message as a toast.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class PostFollowCallback extends RequestCallback {
    final PostInfoAct activity;
    final PostInfo info;
    final View view;

    PostFollowCallback(PostInfoAct activity, Class paramClass, PostInfo paramPostInfo, View paramView) {
        super(paramClass);
        this.activity = activity;
        this.info = paramPostInfo;
        this.view = paramView;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast(paramString);
    }

    public void onFollowSuccess(String paramString) {
        if (paramString != null) {
            this.info.getAuthor().setAttention_type("1");
            this.view.setBackgroundResource(R.drawable.ic_normal_followed);
            AppState.isUploading = true;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onFollowSuccess((String) result);
    }
}
