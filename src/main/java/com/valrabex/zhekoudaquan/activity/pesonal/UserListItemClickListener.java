package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

/**
 * Row clicks of the fans and follow lists: the follow button follows or unfollows the row's user
 * (guests are sent to login), any other click opens that user's page.
 */
class UserListItemClickListener implements OnItemViewClickListener
{
    final BaseUserListAct baseUserListAct;

    UserListItemClickListener(BaseUserListAct baseuserlistact)
    {
        baseUserListAct = baseuserlistact;
    }

    @Override
    public void onItemViewClick(int position, View view)
    {
        // A position with no user is ignored.
        UserInfo user = baseUserListAct.adapter.getItem(position);
        if(user == null)
        {
            return;
        }
        // Only the follow button changes follow state; a tap anywhere else on the row opens that
        // user's page.
        if(view.getId() == R.id.tvFollow)
        {
            // Guests are sent to login and no follow or unfollow request is made.
            if(!LoginUtils.isLoggedIn())
            {
                Login.start(baseUserListAct, false);
                return;
            }
            // Types 1 (followed) and 3 (both) unfollow, anything else follows.
            if("1".equals(user.getAttention_type()) || "3".equals(user.getAttention_type()) || user.isBothAttention())
            {
                baseUserListAct.unfollowUser(user);
            } else
            {
                baseUserListAct.followUser(user);
            }
        } else
        {
            OtherPesonalCenter.start(baseUserListAct, user.getUser_id(), user.getNickname(), user.getAvatar());
        }
    }
}
