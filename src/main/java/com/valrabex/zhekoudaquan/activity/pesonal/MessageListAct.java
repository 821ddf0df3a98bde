/*
 * Shows a paged list of notices. onCreate builds the layout, turns auto refresh off, sets the
 * network-error image and requests the first page. initViews also checks the launching URI: if it
 * has an id query parameter, a ProductItem with that id, a false scroll flag and a FIRST_READ
 * value of "1" are stored on the intent. Pages come back as MessageList and are unwrapped for the
 * base class.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.personal.MessageAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.community.MessageList;

import java.util.List;

public class MessageListAct extends BanTangHttpFrameXlvActivity implements
		View.OnClickListener
{
	MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initContentView();
		setAutoRefreshEnabled(false);
		setErrorCode(R.drawable.ic_net_error);
		setAutoRefreshEnabled(false);
		requestData(new Object[0]);
	}

	public static void launch(Activity activity)
	{
		Intent intent = new Intent();
		intent.setClass(activity, MessageListAct.class);
		activity.startActivity(intent);
	}

	public static void launch(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, MessageListAct.class);
		// FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context, such as a
		// service or receiver. The Activity overload above does not set it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected RequestInfo buildRequest(int page, int pageSize)
	{
		return new RequestInfo(ApiRequests.buildNoticeList(page, pageSize),
				MessageList.class);
	}

	protected List<?> extractList(MessageList items, boolean isAppend)
	{
		return items.getList();
	}

	@Override
	public void onClick(View arg0)
	{
	}

	@Override
	protected void initViews()
	{
		try
		{
			// With no data URI, uri is null and the call below throws. The empty catch then skips
			// the block, so ordinary launches still reach the adapter setup.
			Uri uri = getIntent().getData();
			if (uri.getQueryParameter("id") != null)
			{
				ProductItem item = new ProductItem();
				item.setId(uri.getQueryParameter("id"));
				getIntent().putExtra("Choice", item);
				getIntent().putExtra("scroll", false);
				getIntent().putExtra("FIRST_READ", "1");
			}
		}
		catch (Exception ex)
		{
		}
		adapter = new MessageAdapter();
		adapter.setListener(new MessageItemClickListener(MessageListAct.this));
	}

	@Override
	protected void initData()
	{
		addTextView("消息");
		// The adapter created in initViews is attached here, so initViews has to run before
		// initData.
		getListView2().setAdapter(adapter);
	}

	@Override
	protected List toList(Object data, boolean isAppend)
	{
		// isAppend is not used, and the page's list is returned unchanged.
		return extractList((MessageList) data, isAppend);
	}

	@Override
	protected void initListeners()
	{	
	}

	@Override
	protected RequestInfo buildRequest(Object... params)
	{
		return buildRequest(getStartPage(), getPageSize());
	}

	@Override
	public void onRefreshStart()
	{
	}

	@Override
	public void onLoadMoreStart()
	{
	}
}
