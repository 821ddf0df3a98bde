/*
 * Shows a user's folders as a single-page list, either for the signed-in user or for another user
 * by id, and keeps the list in step with folder broadcasts. Unlike the sibling tabs, it extends
 * the library fragment directly. It registers two receivers of its own in onCreate, one for like
 * add/del and one for folder add, update and delete, and removes both in onDestroy. The handle
 * methods edit the adapter's list in place by box_id and then redraw it. On the user's own page,
 * long press is enabled, and the option dialog can lead to a folder-delete broadcast, which is one
 * of the actions this fragment's folder receiver listens for.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.adapter.personal.FolderAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.FolderList;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.view.PersonalGuideManager;
import com.valrabex.lib.http.RequestInfo;

import java.util.List;

public class ProductFra extends BanTangHttpFrameXlvFragment<FolderList> {

	FolderAdapter adapter;

	private int position;
	PersonalGuideManager dialog;
	private List<Folder> folders;
	private View footerView;
	boolean scrolled;
	private View emptyView;

	public static ProductFra newInstance(int position, boolean isSelf, String userId) {
		ProductFra fra = new ProductFra();
		Bundle arg = new Bundle();
		arg.putInt("position", position);
		arg.putBoolean("is_self", isSelf);
		arg.putString("userId", userId);
		fra.setArguments(arg);
		return fra;
	}

	/**
	 * The host is cast to MainTabFraAct; under any other activity the cast fails and only a stack
	 * trace is printed.
	 */
	void hideKeyboard(View v) {
		try {
			MainTabFraAct activity = (MainTabFraAct) getActivity();
			activity.hideSoftInput(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void broadcastFolderDelete(Folder item) {
		// Sets the shared syncing flag before the broadcast goes out, so it is already true when
		// receivers handle the delete.
		AppState.isSyncing = true;
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.del.folder");
		intent.putExtra("folder", item);
		getActivity().sendBroadcast(intent);
	}

	void showFolderOptions(final Folder item, View longClickedView) {
		// The log event is sent before the dialog opens; the local dialog shadows the
		// PersonalGuideManager field, and the listener receives this fragment, the folder and the
		// dialog.
		String[] options = { "删除心愿单和单品", "将单品移动至我的喜欢", "取消" };
		onUmengEvent("click_DeleteBox");
		final ListDialog dialog = DialogFactory.showOptionDialog(getActivity(), options);
		dialog.setListener(new FolderOptionClickListener(ProductFra.this, item, dialog));
	}

	/**
	 * Unlike in the sibling tabs, this overlay is not set as the list's empty view; it starts GONE
	 * and is only kept in the emptyView field, so it appears only when shown explicitly.
	 */
	private View cancelLoadTask() {
		View root = getActivity().getLayoutInflater().inflate(R.layout.list_empty_search, null);
		((TextView) root.findViewById(R.id.tvMsg)).setText("没有心愿单");
		root.setVisibility(View.GONE);
		FrameLayout.LayoutParams lp_layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp_layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		((ViewGroup) getXListView().getParent()).addView(root, lp_layout);
		return root;
	}

	/**
	 * Created with the field and bound to this fragment for its whole life; toList posts to it.
	 */
	private Handler handler = new ProductHandler(this);

	@Override
	protected RequestInfo createRequest(int startPage, int pageSize) {
		User userSession = BanTangApp.getUserSession().getUser();
		// Same mode scheme as the other tabs: 1 with the access token for the user's own page, 2
		// with the userId argument otherwise.
		return getArguments().getBoolean("is_self", false) ? new RequestInfo(ApiRequests.buildMyLikeBox(startPage, pageSize, 1,
				userSession.getAccess_token()), FolderList.class) : new RequestInfo(ApiRequests.buildMyLikeBox(startPage, pageSize, 2,
				getArguments().getString("userId")), FolderList.class);
	}

	@Override
	protected List<?> toList(FolderList result) {
		// Message 3 is posted 100 ms later only for the user's own list, with more than one folder
		// and a logged-in user; for example, two folders on one's own page trigger it, while one
		// folder or another user's page does not.
		if(result.getBoxlist()!=null&&getArguments().getBoolean("is_self", false) && result.getBoxlist().size()>1 && LoginUtils.isLoggedIn()){
			handler.sendEmptyMessageDelayed(3, 100) ;
		} 
		return result.getBoxlist();
	}

	@Override
	public void onRefreshDone() {

	}

	@Override
	public void onNoMoreData() {
	}

	public void handleFolderAdded(Intent intent) {
		try {
			Folder folder = (Folder) intent.getSerializableExtra("folder");
			// Inserts at index 1, leaving the first entry in place; with an empty or null list the
			// call throws, the exception is swallowed, and the folder stays hidden until the next
			// load.
			adapter.getItems().add(1, folder);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	public void handleFolderUpdated(Intent intent) {
		try {
			Folder folder = (Folder) intent.getSerializableExtra("folder");
			// Every entry with the same box_id is replaced in place, not only the first; indexes
			// stay valid because the size never changes.
			for (int i = 0; i < adapter.getItems().size(); i++) {
				Folder folder1 = (Folder) adapter.getItems().get(i);
				if (folder.getBox_id().equals(folder1.getBox_id())) {
					adapter.getItems().remove(i);
					adapter.getItems().add(i, folder);
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	public void handleFolderPicUpdated(Intent intent) {
		try {
			// Reads the folder from "datas", not "folder", and copies only pic and count into the
			// existing entry, keeping its other fields.
			Folder folder = (Folder) intent.getSerializableExtra("datas");
			for (int i = 0; i < adapter.getItems().size(); i++) {
				Folder folder1 = (Folder) adapter.getItems().get(i);
				if (folder.getBox_id().equals(folder1.getBox_id())) {
					folder1.setPic(folder.getPic());
					folder1.setCount(folder.getCount());
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	private LikeChangeReciver likeAddReceiver = new ProductLikeReceiver(this);
	private LikeChangeReciver folderReceiver = new ProductFolderReceiver(this);

	public void handleFolderRemoved(Intent intent) {
		Folder folder = (Folder) intent.getSerializableExtra("folder");
		// Removes only the first matching folder; this method has no try block, so a missing
		// payload or a null box_id in the list throws to the caller.
		for (int i = 0; i < adapter.getItems().size(); i++) {
			Folder folder1 = (Folder) adapter.getItems().get(i);
			if (folder.getBox_id().equals(folder1.getBox_id())) {
				adapter.getItems().remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
		return createRequest(getStartPage(), getPageSize());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.position = getArguments().getInt("position");
		adapter = new FolderAdapter();
		// Long press is enabled only for the user's own folders, the case in which folder options
		// apply.
		adapter.setLongPressEnabled(getArguments().getBoolean("is_self", false));
		adapter.setItems(folders);
		dialog = new PersonalGuideManager(getActivity());
		try {
			// Two filters and two receivers: the like receiver gets like.add and like.del, and the
			// folder receiver gets the three folder actions, including the delete this fragment
			// broadcasts.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.valrabex.bantang.like.add");
			intentFilter.addAction("com.valrabex.bantang.like.del");
			registerAppReceiver(likeAddReceiver, intentFilter);
			IntentFilter intentFilter2 = new IntentFilter();
			intentFilter2.addAction("com.valrabex.bantang.like.del.folder");
			intentFilter2.addAction("com.valrabex.bantang.like.add.folder");
			intentFilter2.addAction("com.valrabex.bantang.like.update.folder");
			registerAppReceiver(folderReceiver, intentFilter2);
		} catch (Exception e2) {
		}
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void hideContent() {
	}
	@Override
	protected void initContentView() {
		getTitleView().setVisibility(View.GONE);
		// A page size of 500 lets one request return up to 500 folders; load more is switched off
		// here, but initData turns it back on, so whichever call runs later decides.
		setPageSize(500);
		getXListView().setLoadMoreEnabled(false);
		emptyView = cancelLoadTask();
		try {
			getTitleView().getLayoutParams().height = getTitleView().getLayoutParams().height - DensityUtils.dpToPx(4f);
		} catch (Exception e) {
		}
		if (footerView != null) {
			getXListView().removeFooterView(footerView);
		}
		footerView = new View(getActivity());
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(60f)));
		// The scroll listener is set both here and in initData.
		setScrollListener();
		getXListView().addFooterView(footerView);
		hideLoading();
		hideContentDisable();
	}

	private void setScrollListener() {
		getXListView().setOnScrollListener(new ProductScrollListener(this));
	}

	@Override
	protected void initData() {
		getXListView().setAdapter(adapter);
		getXListView().setLoadMoreEnabled(true);
		setScrollListener();
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		try {
			// Both unregisters share one try, so if the first throws the second is skipped.
			getActivity().unregisterReceiver(likeAddReceiver);
			getActivity().unregisterReceiver(folderReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupListView();
		setFooterVisible(false);
		executeFrameCacheAndRefresh();
		// The click listener is attached after the first load starts, as the last step of view
		// setup.
		adapter.setListener(new ProductFolderClickListener(this));
	}

	@Override
	protected void showLoading() {

	}

	@Override
	protected void showContent() {
		super.showContent();
	}


}
