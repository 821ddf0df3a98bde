/*
 * Handles the reply to following a user in a user list. It sets the attention type of the
 * UserInfo, redraws the list and sets the shared upload flag.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

class UserAttentionCallback extends RequestCallback
{
    final BaseUserListAct baseUserListAct;
    final UserInfo userInfo;

    UserAttentionCallback(BaseUserListAct baseuserlistact, Class class1, UserInfo userinfo)
    {
        super(class1);
        baseUserListAct = baseuserlistact;
        userInfo = userinfo;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows the server's message as given.
        SystemUtils.showToast(s);
    }

    public void updateAttentionType(String s)
    {
        // The attentionTemp flag that UserUnfollowCallback sets on a mutual user makes a re-follow
        // return to "3" instead of "1".
        if(userInfo.isAttentionTemp() || userInfo.isBothAttention())
        {
            userInfo.setAttention_type("3");
        } else
        {
            userInfo.setAttention_type("1");
        }
        // Redraws the whole list, since the adapter reads the changed UserInfo in place.
        baseUserListAct.adapter.notifyDataSetChanged();
        AppState.isUploading = true;
    }

    @Override
    public void onSuccess(Object obj)
    {
        updateAttentionType((String)obj);
    }
}
