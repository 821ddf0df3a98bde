/*
 * Screen for another user's profile. start passes userId, userName and avater as intent extras,
 * and onCreate inflates act_other_center with the title bar hidden. None of the methods here read
 * those extras themselves.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.lib.activity.BanTangHttpFragmentActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class OtherPesonalCenter extends BanTangHttpFragmentActivity implements LayoutConstants
{

	public static void start(Activity activity, String userId,String userName,String avater)
	{
		Intent intent = new Intent();
		intent.setClass(activity, OtherPesonalCenter.class);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		intent.putExtra("avater", avater);
		activity.startActivity(intent);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
		getTitleBar().setVisibility(View.GONE);
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_other_center);
	}

}
