/*
 * Serves as the shared base for paged user lists. It builds a UserInfoAdapter, attaches a click
 * listener, and sends follow and unfollow requests for a given user. Subclasses supply the request
 * and the list extraction. onCreate lays out the content and starts a cache refresh.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.os.Bundle;

import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.zhekoudaquan.adapter.personal.UserInfoAdapter;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

public abstract class BaseUserListAct<T> extends BanTangHttpFrameXlvActivity<T>
{
	UserInfoAdapter adapter;

	void followUser(UserInfo user)
	{
		// Follow and unfollow both use request code 1 and are told apart by their callback class.
		// Follow expects a String body and unfollow expects a Result, and each callback is given
		// the UserInfo involved.
		request(1,
				PostApi.addFollow(user.getUser_id()),
				new UserAttentionCallback(BaseUserListAct.this, String.class,
						user));
	}

	void unfollowUser(UserInfo user)
	{
		request(1,
				PostApi.deleteFollow(user.getUser_id()),
				new UserUnfollowCallback(BaseUserListAct.this, Result.class,
						user));
	}

	@Override
	public void onRefreshStart()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initContentView();
		// A cache refresh, not a plain request, starts loading right after the content view is
		// built.
		requestCacheRefresh(new Object[0]);
	}

	@Override
	protected void initViews()
	{
		adapter = new UserInfoAdapter();
		adapter.setListener(new UserListItemClickListener(BaseUserListAct.this));
		getListView2().setAdapter(adapter);
	}

	@Override
	protected void initListeners()
	{		
	}

	@Override
	public void onLoadMoreStart()
	{
	}
}
