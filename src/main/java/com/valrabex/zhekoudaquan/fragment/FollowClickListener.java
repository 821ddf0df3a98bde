/*
 * Handles the follow button on another user's profile. A user who isn't logged in is sent to
 * Login; otherwise the viewed user's attention_type chooses between follow and unfollow on
 * OtherPesonalFra.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

class FollowClickListener implements View.OnClickListener {
	FollowClickListener(OtherPesonalFra otherPesonalFra) {
		fragment = otherPesonalFra;
	}

	final OtherPesonalFra fragment;

	@Override
	public void onClick(View v) {
		boolean isLogined = LoginUtils.isLoggedIn();
		if (!isLogined) {
			Login.start(fragment.getActivity(), false);
		}else{
			try {
				// Type 0 follows, types 1 and 3 both unfollow, and any other value does nothing.
				switch (IdConverter.toInt(fragment.userInfo.getAttention_type())) {
				// 未关注
				case 0:
					fragment.followUser(fragment.userInfo);
					break;
				// 互相关注
				case 3:
					fragment.unfollowUser(fragment.userInfo);
					break;
				// 已关注
				case 1:
					fragment.unfollowUser(fragment.userInfo);
					break;
				}
			} catch (Exception e) {
	
			}
		}
	}
}
