/*
 * Lists the authors passed in by start as a serializable ArrayList extra. initData reads the list
 * back and feeds it to an AuthorAdapter whose item clicks go to PersonalLikeItemListener. It then
 * attaches the adapter to the list view created in onCreate, so listView must be set before
 * initData runs.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.AuthorAdapter;
import com.valrabex.zhekoudaquan.bean.community.Author;

import java.util.ArrayList;
import java.util.List;

public class PeasonalLikeAct extends BanTangHttpActivity
{
	private ListView listView;
	AuthorAdapter adapter;

	private List<Author> likes;

	public static void start(Activity activity, ArrayList<Author> likes)
	{
		Intent intent = new Intent();
		intent.setClass(activity, PeasonalLikeAct.class);
		intent.putExtra("likes", likes);
		activity.startActivity(intent);
	}

	@Override
	protected void initData()
	{
		// Unchecked cast; the extra must be the list put in by start, and a missing extra gives
		// the adapter null items.
		likes = (List<Author>) getIntent().getSerializableExtra("likes");

		adapter = new AuthorAdapter();
		adapter.setListener(new PersonalLikeItemListener(this));
		adapter.setItems(likes);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initTitleView()
	{
		addTextView("喜欢列表");
	}

	@Override
	protected void initContentView()
	{

	}

	@Override
	public void onBackPressed()
	{
		finish();
		showToast("clickBackToIndex");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list view is created in code with the id R.id.lv and used as the whole content,
		// rather than being inflated from a layout.
		listView = ViewUtils.createListView(this, R.id.lv);
		setContentView(listView);

	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}
}
