/*
 * Handles the result of a follow request from the follow fragment. On success it reloads the
 * fragment's content, sets the global upload flag, and closes the recommendation dialog if one
 * exists. On failure it shows the server's error message.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;

class FollowRefreshCallback extends RequestCallback
{
    final FollowFra fragment;

    FollowRefreshCallback(FollowFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {
        SystemUtils.showToast(errorMsg);
    }

    public void onFollowSuccess(String followedState)
    {
        fragment.executeFrameRefresh();
        AppState.isUploading = true;

        // The dialog is optional, so it is checked before dismissing.
        if (fragment.recommendDialog != null)
        {
            fragment.recommendDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object data)
    {
        onFollowSuccess((String) data);
    }
}
