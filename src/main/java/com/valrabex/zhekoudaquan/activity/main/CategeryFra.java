/*
 * Shows a two-column category grid under a search header that can switch to a search panel with
 * history tags, hot keyword tags and a two-tab result pager. getHttpParamsOnFrameExecute names the
 * category request, and invalidateContent fills the grid adapter from a category list.
 * ResultPagerAdapter reads the searchResult field and the current search text to build or refresh
 * its pages. A global layout listener for the keyboard is attached only while the fragment is
 * started and not hidden, and it is removed on the matching hide or stop.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.TagGroup;
import com.rentalor.view.page.indicator.TabStripIndicator;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.zhekoudaquan.adapter.CategoryAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.search.SearchResult;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.view.BantangFontEdit;
import com.valrabex.zhekoudaquan.view.BantangFontText;

import java.util.List;

public class CategeryFra extends BtHttpFrameVFragment implements LayoutConstants {
    private GridView categoryGrid;
    private View headerView;
    private ViewPager resultPager;
    private TabStripIndicator tabIndicator;
    CategoryAdapter categoryAdapter;
    View searchView;
    private LinearLayout searchBar;
    BantangFontEdit searchEdit;
    BantangFontText searchText;

    LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    TagGroup historyTagGroup;
    TagGroup hotTagGroup;
    ImageView cleanKeywordButton;
    private BantangFontText cancelText;
    ResultPagerAdapter resultPagerAdapter;
    /**
     * Must be non-null before the result pager builds or refreshes pages, because
     * ResultPagerAdapter calls its getters directly.
     */
    SearchResult searchResult;
    private int hintColor = 0xff666666;
    View fragmentFrameView;
    FrameLayout searchResultLayout;
    boolean searchActive = false;
    boolean historyLoaded = false;

    void setSearchGravity(int gravity) {
        searchEdit.setGravity(gravity);
    }

    /**
     * Reads the saved keywords from the share manager on every call. A null or empty list hides
     * the whole history block and leaves the old tags as they were. Otherwise the tags are
     * replaced and made clickable.
     */
    private void refreshHistoryTags() {
        List<String> his = BanTangApp.getShareManager().getKeywords();
        // The clear-history listener is attached before the empty check, so it is set even when
        // the block ends up hidden.
        clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
        if (his == null || (his != null && his.size() == 0)) {
            historyLayout.setVisibility(View.GONE);
            return;
        }

        historyLayout.setVisibility(View.VISIBLE);
        historyTagGroup.setTags(his);
        historyTagGroup.setOnTagClickListener(new HistorySearchListener(this));
    }

    private void loadHotKeywords() {
        hotTagGroup.setOnTagClickListener(new TopSearchListener(this));
        // Request code 2 is also used by loadSearchResults, and the hot-tag reply goes to
        // KeywordsCallback.
        executeHttpTask(2, AppApi.hotTagsRequest(), new KeywordsCallback(this, String.class));
    }

    /**
     * A single listener instance is kept so that the remove call in unregisterLayoutListener
     * matches the one that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);

    private void registerLayoutListener() {
        fragmentFrameView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void unregisterLayoutListener() {
        fragmentFrameView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
    }

    final void searchProducts() {
        // Sends the current search text with request code 10, and CategoryResultCallback receives
        // the reply typed as Result.
        executeHttpTask(10, ApiRequests.buildSyncSearchKeywords(searchEdit.getText().toString()), new CategoryResultCallback(this, Result.class));
    }

    final void showSearchCancel() {
        ((ViewGroup.MarginLayoutParams) searchBar.getLayoutParams()).rightMargin = DensityUtils.dpToPx(13.0F);
        cancelText.setVisibility(View.VISIBLE);
    }

    private void hideSearchCancel() {
        ((ViewGroup.MarginLayoutParams) searchBar.getLayoutParams()).rightMargin = DensityUtils.dpToPx(16.0F);
        cancelText.setVisibility(View.GONE);
        // Hiding cancel also reloads the history, so the tags reflect whatever the share manager
        // holds at that moment.
        refreshHistoryTags();
    }

    /**
     * Returns the header to its idle look. If text remains, the search icon sits on the left and
     * the text stays left-aligned. If the box is empty, the icon is removed, the text is centred
     * and the label is shown. It then hides cancel and the search panel and shows the activity's
     * tab bar again.
     */
    public void resetSearch() {
        // Any exception, such as a host that is not a MainTabFraAct or views that do not exist
        // yet, is swallowed, and the steps before it stay applied.
        try {
            if (!StringUtils.isEmpty(searchEdit.getText())) {
                setSearchGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                TextViewDrawables.setDrawableLeft(searchEdit, R.drawable.ic_search_left_drawable);
            } else {
                searchEdit.setCompoundDrawables(null, null, null, null);
                setSearchGravity(Gravity.CENTER);
                searchText.setVisibility(View.VISIBLE);
            }
            hideSearchCancel();
            // INVISIBLE rather than GONE keeps the panel's space in the layout.
            searchView.setVisibility(View.INVISIBLE);
            ((MainTabFraAct) getActivity()).tabHost.getTabWidget().setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }


    }

    protected boolean addCategories(List<Category> categories) {
        categoryAdapter.setItems(categories);
        categoryAdapter.notifyDataSetChanged();
        // True when the adapter holds at least one category after the update; for example, an
        // empty list gives false.
        return !categoryAdapter.isEmpty();
    }

    /**
     * 加载相关搜索结果数据
     */
    public void loadSearchResults() {
        // Uses request code 2, the same code as loadHotKeywords, and LoadResultListener receives
        // the SearchResult reply.
        executeHttpTask(2, AppApi.searchInitData(searchEdit.getText().toString()), new LoadResultListener(this, SearchResult.class));
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... args) {
        // The reply to this category-list request is typed as Category, which invalidateContent
        // then casts to a list.
        return new RequestInfo(AppApi.categoryList(), Category.class);
    }

    @Override
    protected void initContentView() {
        // Inflated without a parent, then added to flHeader with full width, wrapped height and
        // centred gravity.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.search_header, null);
        searchBar = (LinearLayout) headerView.findViewById(R.id.linSearch);
        searchEdit = (BantangFontEdit) headerView.findViewById(R.id.etSearch);
        searchText = (BantangFontText) headerView.findViewById(R.id.tvSearch);
        cancelText = (BantangFontText) headerView.findViewById(R.id.tvCancel);
        cleanKeywordButton = (ImageView) headerView.findViewById(R.id.ivCleanKeyWord);
        cleanKeywordButton.setOnClickListener(new ClearSearchClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        cancelText.setOnClickListener(new HideKeyboardClickListener(this));
        FrameLayout flContaainer = (FrameLayout) findViewById(R.id.flHeader);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        flContaainer.addView(headerView, params);
    }

    @Override
    protected void initData() {
        // Relies on categoryAdapter created in onActivityCreated, so the grid gets a null adapter
        // if this runs before that assignment.
        categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryGrid.setAdapter(categoryAdapter);
    }

    @Override
    protected boolean invalidateContent(Object data) {
        // Unchecked cast, so the frame data must be a List of Category.
        return addCategories((List<Category>) data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every view below is looked up in the freshly inflated fra_catogery layout, which becomes
        // the content only at setContentView near the end.
        fragmentFrameView = getFragmentFrameView();
        View frameView = getActivity().getLayoutInflater().inflate(R.layout.fra_catogery, null);
        categoryGrid = (GridView) frameView.findViewById(R.id.gridCategory);
        categoryGrid.setNumColumns(2);
        categoryAdapter = new CategoryAdapter();
        searchView = frameView.findViewById(R.id.frSearch);
        searchResultLayout = (FrameLayout) frameView.findViewById(R.id.frSearchResult);
        historyLayout = (LinearLayout) frameView.findViewById(R.id.linHistoryTag);
        historyTagGroup = (TagGroup) frameView.findViewById(R.id.tagHistory);
        hotTagGroup = (TagGroup) frameView.findViewById(R.id.tagHot);
        clearHistoryLayout = (LinearLayout) frameView.findViewById(R.id.linClearHistory);
        historyTagGroup.setTagStyle(TitleUtil.getTypeface());
        hotTagGroup.setTagStyle(TitleUtil.getTypeface());
        // History is shown and hot tags are requested as soon as the views exist, while the search
        // panel and result area start hidden.
        refreshHistoryTags();
        loadHotKeywords();
        searchView.setVisibility(View.INVISIBLE);
        searchResultLayout.setVisibility(View.GONE);
        tabIndicator = (TabStripIndicator) frameView.findViewById(R.id.tabs);
        tabIndicator.setShouldExpand(true);
        tabIndicator.setTabStyle(TitleUtil.getTypeface());
        resultPager = (ViewPager) frameView.findViewById(R.id.pager);
        // Uses the child fragment manager because the result pages live inside this fragment.
        resultPagerAdapter = new ResultPagerAdapter(this, getChildFragmentManager());
        resultPager.setAdapter(resultPagerAdapter);
        tabIndicator.setViewPager(resultPager);
        setContentView(frameView);
        executeFrameCacheAndRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show toggle the keyboard listener directly. onStart and onStop act only while
        // the fragment is not hidden, so the listener is added and removed once per visible
        // period.
        if (hidden) {
            unregisterLayoutListener();
        } else {
            registerLayoutListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            registerLayoutListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            unregisterLayoutListener();
        }
    }

}
