/*
 * Tag subscription screen. Tags from SubscribeTagLoader are paired into two-column rows inside a
 * single group, and the user's saved subscription ids mark their tags. Back comes either from the
 * system button or from a tap in the 56dp top-left square. It dismisses any loading dialog and
 * posts the selected ids instead of finishing at once, and SubscribeResultCallback handles the
 * result. A loading dialog schedules a message to the timeout handler 900 ms later, which
 * dismissLoading cancels.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.GroupSubscribe;
import com.valrabex.zhekoudaquan.bean.RowSubscribe;
import com.valrabex.zhekoudaquan.bean.SubscribeItem;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.config.SubscribeTagLoader;
import com.valrabex.zhekoudaquan.dialog.ImageMsgDialog;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAtc extends BanTangHttpActivity implements LayoutConstants{

	private PinnedHeaderListView subscribeListView;
	private List<RowSubscribe> rows;
	private com.valrabex.zhekoudaquan.adapter.SubscribeAdapter subscribeAdapter;
	/**
	 * Set when a press starts inside the top-left 56dp square. The tap counts as back only if the
	 * release also lands inside that square.
	 */
	private boolean backTouched = false;
	
	String selectedIds;
	Dialog loadingDialog6;

	//返回时是否关闭dialog
	boolean dismissOnBack = true;
	long timeoutSeconds = 30;
	Handler timeoutHandler = new SubscribeTimeoutHandler(this);

	public static void startSubscribe(Activity act) {
		Intent intent = new Intent();
		intent.setClass(act, SubscribeAtc.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.push_enter_left_in, R.anim.push_exit_stop);
	}

	/**
	 * Replaces any shown dialog with a non-cancelable image dialog. It then posts message 1 to the
	 * timeout handler after 900 ms, and dismissLoading removes that message.
	 */
	final void showLoading(int resId) {
		if (loadingDialog6 != null) {
			loadingDialog6.dismiss();
		}
		loadingDialog6 = new ImageMsgDialog(this, resId);
		loadingDialog6.setCancelable(false);
		loadingDialog6.show();
		timeoutHandler.sendEmptyMessageDelayed(1, 900L);
	}
	

	/**
	 * Collects the ids of subscribed left and right tags from every row of group 0. For example,
	 * left 3 and right 7 give "3,7,", which is trimmed to "3,7". With none selected, an empty
	 * string is sent under request code 2.
	 */
	private void initHttp() {
		User user = BanTangApp.getUserSession().getUser();
		//根据选择的选项来获取tag
		selectedIds = "";
		int length = ((GroupSubscribe) subscribeAdapter.getItems().get(0)).getSubscribes().size();
		for (int j = 0; j < length; j++) {
			RowSubscribe row = ((GroupSubscribe) subscribeAdapter.getItems().get(0)).getSubscribes().get(j);
			if (row.getlSub().isIs_subscribe()) {
				selectedIds += row.getlSub().getId()+",";
			}
			if (row.getrSub().isIs_subscribe()) {
				selectedIds += row.getrSub().getId()+",";
			}
		}
		//当全未选中时则传入一个空字符串""
		if (selectedIds.equals("")) {
			selectedIds = "";
		} else {
			//去掉标签末尾逗号
			selectedIds = selectedIds.substring(0,selectedIds.length()-1);
		}
		request(2, ApiRequests.buildSubscribeEdit(user.getAccess_token(), selectedIds), new SubscribeResultCallback(this, Result.class));
	}

	/**
	 * This exit animation pairs with the enter animation in startSubscribe.
	 */
	final void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.push_exit_stop, R.anim.push_enter_left_out);
	}

	private void dismissLoading() {
		timeoutHandler.removeMessages(1);
		if (loadingDialog6 != null) {
			loadingDialog6.dismiss();
		}
	}
	
	@Override
	protected void initViews() {
		subscribeAdapter = new com.valrabex.zhekoudaquan.adapter.SubscribeAdapter();
		// The adapter gets its single group here, and markSubscribed and initHttp both read that
		// group at index 0.
		List<SubscribeItem> subscribes = SubscribeTagLoader.getInstance(this).getSubscribeItems();
		this.fillRows(subscribes);
		subscribeAdapter.setItemClickListener(new SubscribeItemClickListener(this));
		subscribeAdapter.setSectionCallback(new SubscribeSectionCallback(this));
	}

	/**
	 * Pairs items into rows of two, left and right. The index is advanced twice per pass; with an
	 * odd count the last item is left out. Returns false only for a null list.
	 */
	protected boolean fillRows(List<SubscribeItem> subscribes) {
		boolean isSucceed = false;
		if(subscribes != null) {
			//获取当前的SubscribeTag
			List<GroupSubscribe> groups = new ArrayList<GroupSubscribe>();
			GroupSubscribe group = new GroupSubscribe();
			rows = new ArrayList<RowSubscribe>();
			// With 5 items, the rows become (0,1) and (2,3). i then reaches 4, 4+1<5 fails, and
			// item 4 is dropped.
			for (int i = 0; i + 1 < subscribes.size(); i++) {
				RowSubscribe row = new RowSubscribe();
				row.setlSub(subscribes.get(i));
				row.setrSub(subscribes.get(++i));
				rows.add(row);
			}
			
			group.setSubscribes(rows);
			groups.add(group);
			subscribeAdapter.setItems(groups);
			subscribeAdapter.notifyDataSetChanged();
			isSucceed = true;
		}		
		return isSucceed;
	}

	@Override
	protected void initData() {
		getTitleBar().setVisibility(View.GONE);
	}
	
	
	/**
	 * For each comma-separated id, flags the first row side whose id matches, checking left before
	 * right. Ids that match no tag are ignored.
	 */
	public void markSubscribed(String subscribeIds){
		List<RowSubscribe> rows = ((GroupSubscribe) subscribeAdapter.getItems().get(0)).getSubscribes();
		if (rows != null) {
			String[] ids = subscribeIds.split(",");
			for (int i = 0; i < ids.length; i++) {
				for (int j = 0; j < rows.size(); j++) {
					RowSubscribe row = rows.get(j);
					if (ids[i].equals(row.getlSub().getId())) {
						row.getlSub().setIs_subscribe(true);
						break;
					} else if(ids[i].equals(row.getrSub().getId())) {
						row.getrSub().setIs_subscribe(true);
						break;
					}
				}
			}
			subscribeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initListeners() {
		subscribeListView = (PinnedHeaderListView) findViewById(R.id.pinListView);
		View header=new View(this);
		header.setMinimumHeight(DensityUtils.dpToPx(17));
		// An empty view with a 17dp minimum height pads the top of the list.
		subscribeListView.addHeaderView(header);
		subscribeListView.setBackgroundColor(Color.WHITE);
		subscribeListView.setAdapter(subscribeAdapter);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = true;
		if( ev.getAction()==MotionEvent.ACTION_DOWN){
			if(new RectF(0,0,DensityUtils.dpToPx(56),DensityUtils.dpToPx(56)).contains(ev.getX(),ev.getY())){
				backTouched=true;
			}
		}
		boolean x=false;
		if( ev.getAction()==MotionEvent.ACTION_UP&&backTouched){
			// Back fires only when both press and release fall inside the square. The event is
			// then consumed and never reaches the views.
			x=new RectF(0,0, DensityUtils.dpToPx(56),DensityUtils.dpToPx(56)).contains(ev.getX(),ev.getY());
			if (x) {
				onBackPressed();
				backTouched=false;
				return handled;
			}
		}
		handled=super.dispatchTouchEvent(ev);
		return handled;
	}
	
	@Override
	public void onBackPressed() {
		if (dismissOnBack) {
			try {
				dismissLoading();
			} catch (Exception e) {
			}
		}
		// Runs even when dismissOnBack is false, and the activity does not finish here.
		this.initHttp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_subscribe);
		
		selectedIds = BanTangApp.getUserSession().getUserSubscribe();
		// A null or empty saved string skips marking.
		if(selectedIds != null && !StringUtils.isEmpty(selectedIds)){
			markSubscribed(selectedIds);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the loader state that getInstance set up in initViews.
		SubscribeTagLoader.release();
	}

}
