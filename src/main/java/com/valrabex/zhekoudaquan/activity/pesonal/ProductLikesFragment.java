/*
 * Shows one folder's liked products as a paged, pull-to-refresh list, filtered by categoryId,
 * under a header built from the folder. With no "userId" argument the viewer owns the list: a
 * select button, an edit bar and header clicks let checked products be deleted or moved through
 * HTTP tasks. removeProductsByIds drops products locally and either refetches or redraws, and
 * broadcastFolderUpdate sends the changed folder out while a receiver takes folder updates in. The
 * folder, categoryId, pendingRefresh and the adapter's checked flags carry state between these
 * steps, and initContentView relies on folder and productAdapter being set in initData.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity1.ExFragmentActivity1;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExDecorView1;
import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.activity.wish.WishEditAct;
import com.valrabex.zhekoudaquan.adapter.personal.ProductAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.EditBoxId;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.CategoryDialog;
import com.valrabex.zhekoudaquan.dialog.FolderDialog;
import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;
import com.valrabex.zhekoudaquan.view.BantangFontText;
import com.valrabex.zhekoudaquan.view.ProductGuideManager;

import java.util.Iterator;
import java.util.List;

public class ProductLikesFragment extends BtHttpFrameXlvFragment implements View.OnClickListener {

    /**
     * Holds this fragment; showContent posts message 3 to it for owners.
     */
    private Handler handler = new ProductFragmentHandler(this);

    boolean selectMode = false;
    ProductAdapter productAdapter;
    private ExDecorView1 decorView;

    AsyncImageView iconView;
    TextView titleView;
    TextView descView;
    TextView countView;
    private View headerView;

    Folder folder;

    /**
     * "0" is treated as the unfiltered list. showContent picks the whole-folder empty text for it,
     * and it is sent as the category parameter of every page request.
     */
    String categoryId = "0";

    private List<Category> categories;

    private View editBottomView;
    View categoryBottomView;
    AsyncImageView categoryIconView;
    TextView categoryNameView;

    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    ProductGuideManager loadingDialog;

    TextView selectedCountView;
    TextView actionButton;

    /**
     * Registered for the folder-update action in onActivityCreated and unregistered in onDestroy.
     */
    private LikeChangeReciver likeChangeReceiver = new LikeUpdateReceiver(this);
    CategoryDialog categoryDialog;
    private FolderDialog folderDialog;

    /**
     * Joins the ids of checked products with commas and drops the trailing comma. For example,
     * checked 12 and 34 give "12,34". If nothing is checked, no request is sent and the dialog
     * stays open.
     */
    void moveCheckedProducts(Folder folder) {
        List<Product> products = productAdapter.getItems();
        if (!CollectionUtils.isEmpty(products)) {
            String ids = "";
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isChecked()) {
                    ids += products.get(i).getId() + ",";
                }
            }

            if (!StringUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
                // Sent as task 9; the move request takes the target folder's box id.
                executeHttpTask(9, ApiRequests.buildLikeMove(folder.getBox_id(), ids), new ProductRefreshCallback(this, Result.class));
                folderDialog.dismiss();
            }
        }
    }

    // ids is a comma-separated list that also starts and ends with a comma
    void removeProductsByIds(String ids) {
        // Removes through the iterator so the adapter's list can be changed while it is walked.
        Iterator<Product> iterator = productAdapter.getItems().iterator();
        while (iterator.hasNext()) {
            Product p = iterator.next();
            // The wrapping commas make the match exact: with ",12,34," id 12 is removed but 1 or
            // 123 are not.
            if (ids.contains("," + p.getId() + ",")) {
                iterator.remove();
            }
        }

        // If fewer than one page is left, the list is refetched with pendingRefresh set, so
        // showLoading is skipped and showContent broadcasts once the data arrives. Otherwise it
        // only redraws. For example, with a limit of 20 and 25 items, deleting 8 leaves 17, which
        // triggers the refetch.
        if (productAdapter.getItems().size() < getPageLimit()) {
            pendingRefresh = true;
            executeFrameRefresh();
        } else {
            productAdapter.notifyDataSetChanged();
        }
        broadcastFolderUpdate();
    }

    /**
     * Opens the folder picker only when at least one product is checked, passing "2" and the
     * current folder.
     */
    private void showFolderPicker() {
        if (getCheckedCount() > 0) {
            folderDialog = new FolderDialog(getActivity(), "2", folder);
            folderDialog.setFolderSelectListener(new FolderSelectListener(this));
            folderDialog.show();
        }
    }

    private void initHeaderView() {
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_pesonal_folder, null);
        iconView = (AsyncImageView) headerView.findViewById(R.id.asyIcon);
        titleView = (TextView) headerView.findViewById(R.id.tvTitle);
        descView = (TextView) headerView.findViewById(R.id.tvDes);
        countView = (TextView) headerView.findViewById(R.id.tvCount);
        bindHeaderData();
    }

    /**
     * Re-reads every field from folder on each call, so it is called again after the folder
     * changes. An empty description gets a fixed prompt text. Click listeners are attached only
     * for the owner.
     */
    private void bindHeaderData() {
        iconView.loadAsBackground(folder.getPic());
        titleView.setText(folder.getTitle());

        if (StringUtils.isEmpty(folder.getDesc())) {
            descView.setText("点击编辑心愿单");
        } else {
            descView.setText(folder.getDesc());
        }
        countView.setText(String.format("收藏 %s 个单品", folder.getCount()));

        if (isOwner()) {
            titleView.setOnClickListener(this);
            descView.setOnClickListener(this);
            iconView.setOnClickListener(this);
        }
    }

    /**
     * The title view returned here is kept as selectedCountView, and updateSelectionTitle later
     * overwrites it with selection text. If the activity has no decor view, both it and
     * actionButton stay null.
     */
    private void setupDecorView() {
        decorView = ((ExFragmentActivity1) getActivity()).getExDecorView();
        if (decorView != null) {
            selectedCountView = decorView.addTitleText(folder.getTitle());
            if (isOwner()) {
                addSelectButton();
            }
        }
    }

    /**
     * Builds a new layout on each call and replaces the fields. The text is 14dp, in a 210dp-high
     * box with a 210dp top margin.
     */
    private LinearLayout createEmptyView() {
        emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.TOP);
        emptyTextView = new BantangFontText(getActivity());
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, DensityUtils.dpToPx(210));
        mlp.topMargin = DensityUtils.dpToPx(210);
        emptyTextView.setLayoutParams(mlp);
        emptyLayout.addView(emptyTextView);
        return emptyLayout;
    }

    private void addSelectButton() {
        actionButton = decorView.addTitleRightText("选择", new ProductEditToggleListener(this));
        actionButton.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
    }

    /**
     * Does nothing unless some product is checked; the actual deletion is left to the confirm
     * listener.
     */
    private void confirmDelete() {
        if (getCheckedCount() > 0) {
            onUmengEvent("click_Delete");
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setImageRes(R.drawable.ic_dialog_cancel_like);
            confirmDialog.setTitleText("取消喜欢");
            confirmDialog.setMessageText("  是否真的取消喜欢？");
            confirmDialog.setCancelText("点错了");
            confirmDialog.setConfirmText("是的！");
            confirmDialog.setCancelListener(new ProductCancelDeleteListener(this));
            confirmDialog.setConfirmListener(new ProductConfirmDeleteListener(this));
            confirmDialog.show();
        }
    }

    /**
     * Only clears the checked flags; redrawing the list is left to the caller.
     */
    final void unselectAll() {
        if (productAdapter.getCount() > 0) {
            for (int i = 0; i < productAdapter.getCount(); i++) {
                productAdapter.getItem(i).setIsChecked(false);
            }
        }
    }

    /**
     * Collects the checked ids and their count. For example, checked 5 and 7 give ids "5,7",
     * tempIds ",5,7," (the comma-wrapped form removeProductsByIds matches against) and delCount 2.
     */
    final void deleteCheckedProducts() {
        List<Product> products = productAdapter.getItems();
        if (!CollectionUtils.isEmpty(products)) {
            int delCount = 0;

            String ids = "";
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isChecked()) {
                    delCount++;
                    ids += products.get(i).getId() + ",";
                }
            }

            if (!StringUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);

                String tempIds = "," + ids + ",";
                // A folder without a box id is sent as an empty string rather than null.
                String boxId = StringUtils.isEmpty(folder.getBox_id()) ? "" : folder.getBox_id();
                // Sent as task 0, using the logged-in user's access token.
                executeHttpTask(0, ApiRequests.buildLikeBatchDeleteWithBox(BanTangApp.getUserSession().getUser().getAccess_token(), boxId, ids),
                        new ProductDeleteCallback(this, Result.class, delCount, tempIds));
            }
        }
    }

    /**
     * Set while a post-removal refetch is in flight. It suppresses the loading view and is cleared
     * by showContent or showContentDisable.
     */
    private boolean pendingRefresh = false;

    /**
     * At zero checked it resets the title, changes the action button text and hides the category
     * bar.
     */
    final void updateSelectionTitle() {
        int checkedCount = getCheckedCount();
        if (checkedCount > 0) {
            if (selectedCountView != null) {
                selectedCountView.setText(String.format("已选%s个单品", checkedCount));
            }
        } else {
            if (selectedCountView != null) {
                selectedCountView.setText("选择单品");
            }
            actionButton.setText("取消");
            categoryBottomView.setVisibility(View.GONE);
        }
    }

    private int getCheckedCount() {
        List<Product> products = productAdapter.getItems();
        int selCount = 0;
        if (!CollectionUtils.isEmpty(products)) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isChecked()) {
                    selCount++;
                }
            }

        }
        return selCount;
    }

    /**
     * An empty list resets count to "0" and the picture to empty. Otherwise the picture becomes
     * the first product's and the count is left as it was. The header is rebound before the folder
     * is sent as the "datas" extra.
     */
    private void broadcastFolderUpdate() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.del");

        if (productAdapter.getItems() == null || productAdapter.getItems().size() == 0) {
            folder.setCount("0");
            folder.setPic("");
        } else {
            if (productAdapter.getItems().size() > 0) {
                folder.setPic(productAdapter.getItems().get(0).getPic());
            }
        }
        bindHeaderData();

        intent.putExtra("datas", folder);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Replaces folder with the "folder" extra of the received intent, then redraws the header and
     * list.
     */
    public void updateFolder(Intent intent) {
        folder = (Folder) intent.getSerializableExtra("folder");
        bindHeaderData();
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Can be called before initContentView creates the dialog; the stored list is handed to the
     * dialog there.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        if (categoryDialog != null) {
            categoryDialog.setCategories(this.categories);
        }
    }

    // The list belongs to the current user when no other user id was passed in
    public boolean isOwner() {
        return StringUtils.isEmpty(getArguments().getString("userId"));
    }

    protected boolean invalidateProducts(List<Product> products) {
        // Calls the base class's invalidateContent directly, skipping this class's override.
        return super.invalidateContent(products);
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    /**
     * The owner sends their own access token with flag 1. For another user, the userId argument
     * goes in the token slot with flag 2. Box id, "2", paging and categoryId are sent in every
     * case.
     */
    @Override
    protected RequestInfo getXListViewHttpParams(int startIndex, int pageSize) {
        String access_token = "";
        int flag = 1;
        if (isOwner()) {
            access_token = BanTangApp.getUserSession().getUser().getAccess_token();
        } else {
            access_token = getArguments().getString("userId");
            flag = 2;
        }
        return new RequestInfo(ApiRequests.buildBoxCategoryLikeList(folder.getBox_id(), "2", startIndex, pageSize, flag, access_token, categoryId), Product.class);
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        ViewUtils.hideView(editBottomView);
        ViewUtils.hideView(categoryBottomView);
    }

    @Override
    protected void initContentView() {
        setupDecorView();
        initHeaderView();
        // The header is added before setAdapter, which older ListView versions require.
        getListView().addHeaderView(headerView);
        getListView().setAdapter(productAdapter);

        // A blank footer of dividerHeight * 64 pixels leaves room at the end of the list, where
        // the bottom-aligned bars overlay it.
        View footView = new View(getActivity());
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dividerHeight * 64));
        getListView().addFooterView(footView);

        setPullRefreshEnable(true);
        setLoadMoreEnable(true);

        categoryDialog = new CategoryDialog(getActivity());
        categoryDialog.setCategories(categories);
        categoryDialog.setCancelable(true);
        categoryDialog.setCanceledOnTouchOutside(true);
        categoryDialog.setSelectionListener(new CategoryFilterListener(this));

        editBottomView = getActivity().getLayoutInflater().inflate(R.layout.bottom_pesonal_like_edit, null);
        categoryBottomView = getActivity().getLayoutInflater().inflate(R.layout.bottom_pesonal_like_category, null);

        editBottomView.findViewById(R.id.tvCreate).setOnClickListener(this);
        editBottomView.findViewById(R.id.tvDel).setOnClickListener(this);

        categoryIconView = (AsyncImageView) categoryBottomView.findViewById(R.id.ivCatogery);
        categoryIconView.loadBackgroundForLayout("resource://2130837770", 0);

        categoryNameView = (TextView) categoryBottomView.findViewById(R.id.tvCategoryName);
        categoryBottomView.setOnClickListener(new FilterClickListener(this));

        // The edit bar is added only for the owner, while the category bar is added for everyone.
        // Both are pinned to the bottom of the frame view.
        if (isOwner()) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.BOTTOM;
            getFragmentFrameView().addView(editBottomView, p);
        }

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM;
        getFragmentFrameView().addView(categoryBottomView, p);
    }

    /**
     * While true, showContent hides the category bar.
     */
    boolean categoryVisible = false;

    @Override
    protected void initData() {
        // Both the folder and the adapter must exist before initContentView binds the header and
        // sets the adapter.
        folder = (Folder) getArguments().getSerializable("folder");
        productAdapter = new ProductAdapter();
        productAdapter.setListener(new ProductFragmentItemClickListener(this));
    }

    @Override
    protected boolean invalidateContent(Object content) {
        // Unchecked cast: the content is assumed to be a List<Product>.
        return invalidateProducts((List<Product>) content);
    }

    @Override
    protected void invalidateXListView(List datas, boolean canLoadMore) {
        super.invalidateXListView(datas, canLoadMore);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // Registration failures are swallowed, as is the matching unregister in onDestroy.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.valrabex.bantang.like.update.folder");
            registerReceiver(likeChangeReceiver, intentFilter);
        } catch (Exception e) {
        }

        loadingDialog = new ProductGuideManager(getActivity());
        executeFrameRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 comes from the header edit screen. A result flagged "isDel" closes the
            // activity.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("isDel", false)) {
                        finishActivity();
                    }
                }
                break;
            // Request 2 turns the returned EditBoxId into a Folder holding only the box id and
            // title, moves the checked products there and sets AppState.isSyncing.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        EditBoxId id = (EditBoxId) data.getSerializableExtra("result");
                        if (id != null) {
                            Folder results = new Folder();
                            results.setBox_id("" + id.getBox_id());
                            results.setTitle(id.getTitle());

                            moveCheckedProducts(results);
                            AppState.isSyncing = true;
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitle:
            case R.id.asyIcon:
            case R.id.tvDes:
                // A default folder opens no edit screen.
                if (!folder.is_default()) {
                    WishEditAct.startForResult(this, folder, 1);
                }
                break;
            case R.id.tvCreate:
                showFolderPicker();
                onUmengEvent("click_RemoveToOther");
                break;
            case R.id.tvDel:
                confirmDelete();
                onUmengEvent("click_DeleteSubject");
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(likeChangeReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showContent() {
        super.showContent();
        ViewUtils.showView(editBottomView);

        if (categoryVisible) {
            ViewUtils.hideView(categoryBottomView);
        } else {
            ViewUtils.showView(categoryBottomView);
        }

        // Broadcasts only after a post-removal refetch has finished, then clears the flag.
        if (pendingRefresh) {
            broadcastFolderUpdate();
            pendingRefresh = false;
        }

        // The empty view is rebuilt each time the list is empty while the network is available.
        // When offline, none is added, and any old one is removed once items exist.
        if (CollectionUtils.isEmpty(productAdapter.getItems()) && SystemUtils.isNetworkAvailable()) {
            if (emptyLayout != null) {
                getListView().removeEmptyView(emptyLayout);
            }
            createEmptyView();
            getListView().addEmptyView(emptyLayout);
        } else if (emptyLayout != null) {
            getListView().removeEmptyView(emptyLayout);
        }

        if (emptyTextView != null) {
            if ("0".equals(categoryId)) {
                emptyTextView.setText("该心愿单还未收藏任何单品");
            } else {
                emptyTextView.setText("该分类还未收藏任何单品");
            }
        }

        if (isOwner()) {
            // Message 3 is posted after 100 ms, and only for the owner.
            handler.sendEmptyMessageDelayed(3, 100);
        }
    }

    @Override
    protected void showContentDisable() {
        // Clearing the flag before showContent means no folder broadcast is sent on this path.
        if (pendingRefresh) {
            pendingRefresh = false;
        }
        showContent();
    }

    @Override
    protected void showLoading() {
        // Keeps the list visible, rather than the loading view, during a post-removal refetch.
        if (!pendingRefresh) {
            super.showLoading();
        }
    }
}
