/*
 * Handles a follow-state request for an OtherPesonalFra. Errors become a toast of the server
 * message, and a non-null Result sets the UserInfo attention type to "0", switches the follow
 * button to the add-follow drawable and sets AppState.isUploading.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.rentalor.util.SystemUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.lib.http.RequestCallback;

class FollowResultCallback extends RequestCallback {

    final OtherPesonalFra fragment;
    final UserInfo userInfo;

    FollowResultCallback(OtherPesonalFra fragment, Class type, UserInfo userInfo) {
        super(type);
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        SystemUtils.showToast(errmsg);
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply is cast to Result, so the type given to the constructor must yield a Result.
        handleResult((Result) obj);
    }

    public void handleResult(Result result) {
        // A null Result leaves the user info, the button and the flag unchanged.
        if (result != null) {
            // 已更新关注状态
            userInfo.setAttention_type("0");
            fragment.followButton.setBackgroundResource(R.drawable.selecter_add_follow);
            AppState.isUploading = true;
        }
    }

}
