/*
 * Handles the reply to unfollowing a user in a user list. On a positive Result it sets the
 * attention type to "0", remembering mutual follows, then redraws the list and sets the shared
 * upload flag.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

class UserUnfollowCallback extends RequestCallback
{
    final BaseUserListAct baseUserListAct;
    final UserInfo userInfo;

    UserUnfollowCallback(BaseUserListAct baseuserlistact, Class class1, UserInfo userinfo)
    {
        super(class1);
        baseUserListAct = baseuserlistact;
        userInfo = userinfo;
    }

    @Override
    public void onFailure(int i, String s)
    {
        SystemUtils.showToast(s);
    }

    public void onUnfollowSuccess(Result result)
    {
        // A null or negative Result changes nothing and shows no toast.
        if(result != null && result.isResult())
        {
            if(userInfo.isBothAttention())
            {
                // Marks a former mutual follow, so UserAttentionCallback restores type "3" if the
                // user is followed again.
                userInfo.setAttentionTemp(true);
            }
            userInfo.setAttention_type("0");
            baseUserListAct.adapter.notifyDataSetChanged();
            AppState.isUploading = true;
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        onUnfollowSuccess((Result)obj);
    }
}
