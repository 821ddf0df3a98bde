/*
 * Handles the reply to a follow request made from a post in a list. A non-null reply updates the
 * post's author to the followed state "1", which the item click listener then treats as followed,
 * switches the tapped button to its followed background, and sets the global upload flag. A
 * failure shows the server's message and leaves the post and button unchanged.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class FollowedStateCallback extends RequestCallback
{
    final PostInfo postInfo;
    final View view;
    final BasePostListFra fragment;

    FollowedStateCallback(BasePostListFra fragment, Class clazz, PostInfo postInfo, View view)
    {
        super(clazz);
        this.fragment = fragment;
        this.postInfo = postInfo;
        this.view = view;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {
        SystemUtils.showToast(errorMsg);
    }

    public void onFollowSuccess(String followedStateChange)
    {
        // A null reply is treated as no change, so the local state only flips after the server
        // returns data.
        if (followedStateChange != null)
        {
            postInfo.getAuthor().setAttention_type("1");
            view.setBackgroundResource(R.drawable.selecter_normal_followed);
            AppState.isUploading = true;
        }
    }

    @Override
    public void onSuccess(Object data)
    {
        onFollowSuccess((String) data);
    }
}
