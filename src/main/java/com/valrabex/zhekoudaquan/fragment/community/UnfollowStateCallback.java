/*
 * Handles the reply to an unfollow request made from a post in a list. When the Result is non-null
 * and reports success, the author is set back to state "0", so the next tap follows again. The
 * button then gets its follow background, and the global upload flag is set. A failure shows the
 * server's message.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class UnfollowStateCallback extends RequestCallback
{
    final PostInfo postInfo;
    final View view;
    final BasePostListFra fragment;

    UnfollowStateCallback(BasePostListFra fragment, Class clazz, PostInfo postInfo, View view)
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

    public void onUnfollowSuccess(Result result)
    {
        // A null Result or a false result leaves the post and the button unchanged, so the UI
        // matches the server.
        if (result != null && result.isResult())
        {
            postInfo.getAuthor().setAttention_type("0");
            view.setBackgroundResource(R.drawable.selecter_normal_follow);
            AppState.isUploading = true;
        }
    }

    @Override
    public void onSuccess(Object data)
    {
        onUnfollowSuccess((Result) data);
    }
}
