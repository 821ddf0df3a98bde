/*
 * Lets the user pick liked products in one folder and move them to another. launch passes the
 * source and target Folder. initViews reads them and builds the ProductAdapter. initData shows the
 * selection counter and switches the adapter to edit mode for the user's own likes. buildRequest
 * pages through the folder's liked products, and moveSelectedProducts sends the checked ids as a
 * comma list with request code 9. A folder-update receiver is registered in onCreate and
 * unregistered in onDestroy, and pendingBroadcast holds a folder-change broadcast back until the
 * next content display.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.adapter.personal.ProductAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;
import com.valrabex.zhekoudaquan.view.BantangFontText;

import java.util.List;

public class MoveLikesProductAct extends
		BanTangHttpFrameXlvActivity<List<Product>> {

	ProductAdapter productAdapter;
	Folder folder;
	/**
	 * Target folder read from the launch extras. moveSelectedProducts takes its target as a
	 * parameter instead.
	 */
	Folder newFolder;

	private TextView emptyText;
	AsyncImageView coverImage;
	TextView titleText;
	TextView descText;
	TextView countText;
	TextView selectedCountText;
	private TextView doneButton;
	boolean editable = true;
	/**
	 * While true, showEmptyView does nothing and the next showContentView broadcasts the folder's
	 * updated count and cover, then clears the flag.
	 */
	private boolean pendingBroadcast = false;
	/**
	 * Passed unchanged to every list request.
	 */
	private String sortType = "0";

	/**
	 * Created together with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	private LikeChangeReciver likeChangeReceiver = new FolderUpdateReceiver(
			MoveLikesProductAct.this);

	/**
	 * Fills the header from folder, showing a prompt when the description is empty. The count is
	 * inserted with %s, so a count of "3" reads "收藏 3 个单品".
	 */
	private void bindFolderHeader() {
		coverImage.loadAsBackground(folder.getPic());
		titleText.setText(folder.getTitle());
		if (StringUtils.isEmpty(folder.getDesc())) {
			descText.setText("点击编辑心愿单");
		} else {
			descText.setText(folder.getDesc());
		}
		countText.setText(String.format("收藏 %s 个单品", folder.getCount()));
	}

	private LinearLayout createEmptyLayout() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.TOP);

		// text
		emptyText = new BantangFontText(this);
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		emptyText.setGravity(Gravity.CENTER);
		root.addView(emptyText);
		return root;
	}

	private void attachEmptyView() {
		LinearLayout emptyView = createEmptyLayout();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		// The empty view is placed dpToPx(150 + 60) below the top of the list's parent.
		// setEmptyView then lets the list show or hide it depending on whether the adapter has
		// rows.
		params.topMargin = DensityUtils.dpToPx(150 + 60);
		((ViewGroup) getListView2().getParent()).addView(emptyView, params);
		getListView2().setEmptyView(emptyView);
	}

	/**
	 * Puts the adapter into edit mode and redraws it, then creates doneButton. doneButton exists
	 * only after this has run, and updateSelectedCount uses it whenever nothing is checked.
	 */
	private void enterSelectMode() {
		productAdapter.setEditable(true);
		productAdapter.notifyDataSetChanged();
		doneButton = addTextLink("完成", new MoveLikesEditToggleListener(
				MoveLikesProductAct.this));
		doneButton.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
	}

	/**
	 * With two checked products the counter reads "已选2个单品". With none, it goes back to "选择单品" and
	 * the done link text becomes "完成".
	 */
	final void updateSelectedCount() {
		int count = countChecked();
		if (count > 0) {
			selectedCountText.setText(String.format("已选%s个单品", count));
		} else {
			selectedCountText.setText("选择单品");
			doneButton.setText("完成");
		}
	}

	/**
	 * Any exception while walking the items, such as one from a null list, is swallowed, and the
	 * count reached so far is returned.
	 */
	private int countChecked() {
		int count = 0;
		try {
			List<Product> products = productAdapter.getItems();
			for (int i = 0; i < products.size(); i++) {
				if (products.get(i).isChecked()) {
					count++;
				}
			}
		} catch (Exception ex) {
		}
		return count;
	}

	/**
	 * Updates the local folder before sending it. With no items, the count becomes "0" and the
	 * cover empty. Otherwise the cover becomes the first item's pic and the count is left alone.
	 * The header is then re-bound and the Folder is broadcast under "datas".
	 */
	private void broadcastFolderDelete() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.del");
		if (productAdapter.getItems() == null || productAdapter.getItems().size() == 0) {
			folder.setCount("0");
			folder.setPic("");
		} else if (productAdapter.getItems().size() > 0) {
			folder.setPic(((Product) productAdapter.getItems().get(0)).getPic());
		}
		bindFolderHeader();
		intent.putExtra("datas", folder);
		sendBroadcast(intent);
	}

	/**
	 * Replaces folder with the intent's "folder" extra and redraws the list, but does not re-bind
	 * the header.
	 */
	public void refreshFromIntent(Intent intent) {
		folder = (Folder) intent.getSerializableExtra("folder");
		productAdapter.notifyDataSetChanged();
	}

	public static void launch(Context context, Folder folder, Folder newFolder) {
		Intent intent = new Intent();
		intent.setClass(context, MoveLikesProductAct.class);
		intent.putExtra("folder", folder);
		intent.putExtra("newFolder", newFolder);
		context.startActivity(intent);
	}

	/**
	 * The target box id comes from the parameter, which shadows the field. If items a, b and c
	 * have a and c checked, the ids build up as "a,c," and are trimmed to "a,c". If nothing is
	 * checked, a toast is shown and the screen closes without sending a request.
	 */
	void moveSelectedProducts(Folder newFolder) {
		String ids = "";
		List<Product> products = productAdapter.getItems();
		if (!CollectionUtils.isEmpty(products)) {
			for (int i = 0; i < products.size(); i++) {
				ids += products.get(i).isChecked() ? products.get(i).getId()
						+ "," : "";
			}
		}

		if (StringUtils.isEmpty(ids)) {
			showToast("click_CreateNewBox_ChooseNoneSubject");
			finish();
			return;
		}

		// drop the trailing comma
		ids = ids.substring(0, ids.length() - 1);

		showToast("click_CreateNewBox_ChooseSubject");
		request(9, ApiRequests.buildLikeMove(
				newFolder.getBox_id(), ids), new MoveLikesCallback(
				MoveLikesProductAct.this, Result.class));
	}

	/**
	 * A missing or empty userId extra counts as the user's own likes. The launch method here never
	 * puts userId, so screens opened through it always take this path.
	 */
	public boolean isOwnLikes() {
		String userId = getIntent().getStringExtra("userId");
		return StringUtils.isEmpty(userId);
	}

	@Override
	protected RequestInfo buildRequest(int page, int pageSize) {
		int type;
		String userId;
		// Own likes are requested with the session access token and type 1. Another user's likes
		// are requested with their userId and type 2.
		if (isOwnLikes()) {
			userId = BanTangApp.getUserSession().getUser().getAccess_token();
			type = 1;
		} else {
			userId = getIntent().getStringExtra("userId");
			type = 2;
		}
		return new RequestInfo(ApiRequests.buildBoxCategoryLikeList(folder.getBox_id(), "2",
						page, pageSize, type, userId,
						sortType), Product.class);
	}

	@Override
	protected void initViews() {
		// These extras must be read before buildRequest runs, because it dereferences folder.
		folder = (Folder) getIntent().getSerializableExtra("folder");
		newFolder = (Folder) getIntent().getSerializableExtra("newFolder");
		productAdapter = new ProductAdapter();
		productAdapter.setListener(new MoveLikesItemClickListener(
				MoveLikesProductAct.this));
	}

	@Override
	protected void applyData(List<?> items, boolean isAppend) {
		super.applyData(items, isAppend);
	}

	@Override
	protected void initData() {
		// The counter view is kept so updateSelectedCount can rewrite its text.
		selectedCountText = addTextView("选择单品");
		if (isOwnLikes()) {
			enterSelectMode();
		}
	}

	@Override
	protected void initListeners() {
		getListView2().setAdapter(productAdapter);
		attachEmptyView();
		View footer = new View(this);
		// A blank footer 16dp high adds space after the last row.
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(16)));
		getListView2().addFooterView(footer);
		setPullRefreshEnabled(false);
		setLoadMoreEnabled(true);
	}

	@Override
	protected RequestInfo buildRequest(Object... params) {
		return buildRequest(getStartPage(), getPageSize());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		// Registration happens inside the try. If it fails, the receiver stays unregistered, and
		// the empty catch in onDestroy absorbs the exception that unregisterReceiver then throws.
		IntentFilter filter = null;
		try {
			filter = new IntentFilter();
			filter.addAction("com.valrabex.bantang.like.update.folder");
			registerReceiver(likeChangeReceiver, filter);
		} catch (Exception ex) {
		}

		// The first page is requested only after the receiver is in place.
		requestData(new Object[0]);
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(likeChangeReceiver);
		} catch (Exception ex) {
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void showEmptyView() {
		// The empty state is held back while a folder broadcast is pending.
		if (!pendingBroadcast) {
			super.showEmptyView();
		}
	}

	@Override
	protected void showContentView() {
		// The base content view is shown first. Then any pending broadcast is sent, and the flag
		// is cleared so the broadcast happens only once.
		super.showContentView();
		if (pendingBroadcast) {
			broadcastFolderDelete();
			pendingBroadcast = false;
		}

		if (emptyText != null) {
			// The empty text is set only here, so it stays blank until content has been shown
			// once.
			emptyText.setText("该分类还未收藏任何单品");
		}
	}

	@Override
	protected void showNetworkError() {
		// A network error drops any pending broadcast and shows the content instead of an error
		// view.
		if (pendingBroadcast) {
			pendingBroadcast = false;
		}

		// Show the contents!
		showContentView();
	}
}
