/*
 * Shows a refreshable, pageable list of products whose ids arrive in the "ids" extra. onCreate
 * builds the content, registers a receiver for the login and logout actions, and requests the
 * first data; onDestroy unregisters the receiver. Login and LoginAct send the login action. Every
 * request is built from the same ids. The base class reports through onHasMoreData and
 * onNoMoreData, which manage a logo footer under the list.
 */
package com.valrabex.zhekoudaquan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.product.ProductAdapter;
import com.valrabex.zhekoudaquan.api.ProductApi;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

public class ProductListAct extends BanTangHttpFrameXlvActivity<Product>
{
	ProductAdapter productAdapter;

	/**
	 * Holds the footer that is currently attached so it can be removed before another is added. It
	 * stays null until more than two items reach the end of the data.
	 */
	private View footerView;

	private UserLoginReciver loginReceiver = new ProductListLoginReceiver(this);

	private final int startPage3 = 1;

	/**
	 * Both starters set PUSH to true, so initViews titles the screen from the title extra.
	 */
	public static void startPush(Context context, String params, String title)
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ProductListAct.class);
		intent.putExtra("ids", params);
		intent.putExtra("title", title);
		intent.putExtra("PUSH", true);
		context.startActivity(intent);
	}

	public static void startFromCategory(Context context, String params, String title)
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ProductListAct.class);
		intent.putExtra("ids", params);
		intent.putExtra("title", title);
		intent.putExtra("PUSH", true);
		context.startActivity(intent);
	}

	@Override
	public void onNoMoreData()
	{
		// Removing first keeps at most one footer attached across repeated end-of-data calls.
		if (footerView != null)
		{
			getListView2().removeFooterView(footerView);
		}
		// The logo appears only when there are more than two items: with 3 products it is added,
		// and with 2 it is not.
		if (productAdapter.getCount() > 2)
		{
			footerView = this.getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
			getListView2().addFooterView(footerView);
		}

	}

	@Override
	public void onHasMoreData()
	{
		if (footerView != null)
		{
			getListView2().removeFooterView(footerView);
		}
	}

	@Override
	protected RequestInfo buildRequest(int page, int n)
	{
		// page and n are not passed on, so each call asks for the whole list by the ids extra.
		return new RequestInfo(ProductApi.productListByIds(getIntent().getStringExtra("ids")), Product.class);
	}

	@Override
	protected void initData()
	{
		productAdapter = new ProductAdapter();
		productAdapter.setListener(new ProductItemClickListener(this));
	}

	@Override
	protected void initViews()
	{
		if (!getIntent().getBooleanExtra("PUSH", false))
		{
			// Without PUSH, the title comes from a serializable Category extra stored under
			// "category".
			addBackTextView(((Category) getIntent().getSerializableExtra("category")).getName());
		}
		else
		{
			addBackTextView(getIntent().getStringExtra("title"));
		}

	}

	@Override
	protected void showError(int code, String errorMsg)
	{
		super.showError(code, errorMsg);
	}

	@Override
	protected void initListeners()
	{
		// buildRequest(Object...) reads this page size back through getPageSize.
		setPageSize(100);
		getListView2().setAdapter(productAdapter);
		setPullRefreshEnabled(true);
		setLoadMoreEnabled(true);
	}

	@Override
	protected RequestInfo buildRequest(Object... params)
	{
		return buildRequest(getStartPage(), getPageSize());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initContentView();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrabex.bantang.login");
		intentFilter.addAction("com.valrabex.bantang.logout");
		registerReceiver(loginReceiver, intentFilter);
		requestData();
	}

	@Override
	protected void onDestroy()
	{
		// Registered in onCreate; an exception on unregistering is swallowed so that
		// super.onDestroy still runs.
		try
		{
			unregisterReceiver(loginReceiver);
		}
		catch (Exception e)
		{

		}

		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			// Redraws the visible items on every return to the screen, and any exception from the
			// adapter is ignored.
			productAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{

		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	@Override
	protected void showContentView()
	{
		super.showContentView();
	}
}
