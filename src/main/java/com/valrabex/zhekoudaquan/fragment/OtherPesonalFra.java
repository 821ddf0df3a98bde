/*
 * Profile screen for the user named by the activity's "userId" intent extra, built on
 * BasePesonalFra. initData reads that id and decides whether it is the logged-in user. That flag
 * selects the profile request and is passed to each tab's fragment. It also hides the follow
 * button on one's own profile. For other users, the follow button's background reflects
 * attention_type, and FollowClickListener calls followUser or unfollowUser, which post the change
 * with their own callbacks.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.zhekoudaquan.fragment.pesonal.FavoriteFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.ProductFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.PublishFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.TopicFra;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

public class OtherPesonalFra extends BasePesonalFra implements
		View.OnClickListener {

	private boolean isSelf;

	private String userId;

	TextView followButton;

	boolean mutualFollow;

	@Override
	protected void initData() {
		userId = getActivity().getIntent().getStringExtra("userId");
		// isSelf is computed once here, and initContentView, getHttpParamsOnFrameExecute and the
		// tab factories all read this value.
		isSelf = isCurrentUser();
	}

	/**
	 * 判断当前登录用户与Intent中userId是否是一个用户
	 */
	public boolean isCurrentUser() {
		User user = BanTangApp.getUserSession().getUser();
		// The intent must carry a "userId" extra, since equals is called on it; it is compared as
		// a string with the session user's id.
		return getActivity().getIntent().getStringExtra("userId")
				.equals(user.getUser_id());
	}

	@Override
	protected RequestInfo getHttpParamsOnFrameExecute(Object... objects) {
		RequestInfo requestInfo;

		// Your own profile is requested with an empty id, as in BasePesonalFra; anyone else's is
		// requested with their id.
		if (isSelf) {
			requestInfo = new RequestInfo(ApiRequests.buildLikeUserInfo(""),
					UserInfo.class);
		} else {
			requestInfo = new RequestInfo(
					ApiRequests.buildLikeUserInfo(userId), UserInfo.class);
		}

		return requestInfo;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected Fragment createProductFragment(int position) {
		// Each tab fragment gets its pager position, the isSelf flag and the viewed user id.
		return ProductFra.newInstance(position, isSelf, userId);
	}

	@Override
	protected Fragment createTopicFragment(int position) {
		return TopicFra.newInstance(position, isSelf, userId);
	}

	@Override
	protected Fragment createFavoriteFragment(int position) {
		return FavoriteFra.newInstance(position, isSelf, userId);
	}

	@Override
	protected Fragment createPublishFragment(int position) {
		return PublishFra.newInstance(position, isSelf, userId);
	}

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// The sign-in view is reused as a back button: its image is swapped, and a click goes to
		// the activity's back handling.
		findViewById(R.id.ivSetting).setVisibility(View.GONE);
		// 签到按钮
		ImageView ivSignInView =  (ImageView)findViewById(R.id.ivSignIn);
		followButton = (TextView) findViewById(R.id.tvChangeFollow);
		// Relies on isSelf already set by initData; the follow button appears only for other
		// users.
		if (!isSelf) {
			followButton.setVisibility(View.VISIBLE);
			followButton.setOnClickListener(new FollowClickListener(this));
		} else {
			followButton.setVisibility(View.GONE);
		}
		ivSignInView.setOnClickListener(new BackClickListener(this));
		ivSignInView.setImageResource(R.drawable.selecter_pesonal_back);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void showCoverAndSign() {
		super.showCoverAndSign();
		if (null != userInfo) {
			// Types 0, 1 and 3 pick the add, already and both-follow backgrounds, and other values
			// keep the current background. mutualFollow is set true on 3 and is not cleared here.
			int attentionType = IdConverter.toInt(userInfo.getAttention_type());
			switch (attentionType) {
			// 未关注
			case 0:
				followButton.setBackgroundResource(R.drawable.selecter_add_follow);
				break;
			// 互相关注
			case 3:
				mutualFollow = true;
				followButton.setBackgroundResource(R.drawable.selecter_both_follow);
				break;
			// 已关注
			case 1:
				followButton.setBackgroundResource(R.drawable.selecter_already_follow);
				break;
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	void followUser(UserInfo userInfo) {
		// Follow uses AttentionTypeCallback with a String result, while unfollow uses
		// FollowResultCallback with a Result; both get the same userInfo.
		executeHttpTask(
				1,
				PostApi.addFollow(userInfo.getUser_id()),
				new AttentionTypeCallback(this, String.class, userInfo));
	}

	void unfollowUser(UserInfo userInfo) {
		executeHttpTask(
				1,
				PostApi.deleteFollow(userInfo.getUser_id()),
				new FollowResultCallback(this, Result.class, userInfo));
	}
}
