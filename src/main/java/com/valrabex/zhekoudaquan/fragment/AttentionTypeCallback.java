/*
 * Handles the reply to a request made for an OtherPesonalFra. A failure shows the server message
 * as a toast, and a success updates the shared UserInfo and the fragment's follow button to match
 * the fragment's mutualFollow flag.
 */
package com.valrabex.zhekoudaquan.fragment;

import com.rentalor.util.SystemUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.lib.http.RequestCallback;

class AttentionTypeCallback extends RequestCallback {

    final OtherPesonalFra fragment;
    final UserInfo userInfo;

    AttentionTypeCallback(OtherPesonalFra fragment, Class type, UserInfo userInfo) {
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
        updateAttentionState((String) obj);
    }

    /**
     * The result string is not read. A false mutualFollow gives "1" with the already-follow
     * drawable, a true one gives "3" with the both-follow drawable, and AppState.isUploading is
     * set in both cases.
     */
    public void updateAttentionState(String result) {
        if (!fragment.mutualFollow) {
            userInfo.setAttention_type("1");
            fragment.followButton.setBackgroundResource(R.drawable.selecter_already_follow);
        } else {
            userInfo.setAttention_type("3");
            fragment.followButton.setBackgroundResource(R.drawable.selecter_both_follow);
        }
        AppState.isUploading = true;
    }

}
