/*
 * Shows a paged list of a user's followers, for the UserInfo passed to launch. initData calls
 * checkSelf to compare that user with the session user and sets the title. buildRequest then asks
 * for the own list (type 1, empty id) or another user's list (type 2, their id). Responses come
 * back as FollowList, and toList unwraps its list for the base class.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.FollowList;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

import java.util.List;

public class FansListAct extends BaseUserListAct
{
	boolean isSelf;

	@Override
	protected RequestInfo buildRequest(int page, int pageSize)
	{
		if (!isSelf)
		{
			// The UserInfo extra is read from the intent again on every request rather than being
			// kept in a field.
			UserInfo userinfo = (UserInfo) getIntent().getSerializableExtra(
					"UserInfo");
			return new RequestInfo(ApiRequests.buildFollowerList(page, pageSize, 2,
							userinfo.getUser_id()), FollowList.class);
		}
		else
		{
			return new RequestInfo(ApiRequests.buildFollowerList(page,
					pageSize, 1, ""), FollowList.class);
		}
	}

	/**
	 * isAppend is ignored, and the page's list is returned as it came.
	 */
	protected List<?> extractList(FollowList items, boolean isAppend)
	{
		return items.getList();
	}

	public static void launch(Context context, UserInfo userInfor)
	{
		Intent intent = new Intent();
		intent.setClass(context, FansListAct.class);
		intent.putExtra("UserInfo", userInfor);
		context.startActivity(intent);
	}

	public void checkSelf()
	{
		User user = BanTangApp.getUserSession().getUser();
		UserInfo userinfo = (UserInfo) getIntent().getSerializableExtra(
				"UserInfo");
		// Works out isSelf; it must run before the first request.
		isSelf = user.getUser_id().equals(userinfo.getUser_id());
	}

	@Override
	protected void initData()
	{
		// checkSelf has to come first because both the title choice and buildRequest depend on
		// isSelf.
		checkSelf();
		if (isSelf)
		{
			addTextView("我的粉丝");
		}
		else
		{
			addTextView("Ta的粉丝");
		}
	}

	@Override
	protected List toList(Object data, boolean isAppend)
	{
		return extractList((FollowList) data, isAppend);
	}

	@Override
	protected RequestInfo buildRequest(Object... params)
	{
		// Paging uses the base class's start page and page size, and the varargs are ignored.
		return buildRequest(getStartPage(), getPageSize());
	}

}
