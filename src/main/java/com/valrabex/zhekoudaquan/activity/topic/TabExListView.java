/*
 * Android list view that adds a loading footer and a full-screen empty view to ExListView, and
 * keeps flags that callers set and read for refresh, loading and paging. All three constructors
 * run initView, which appends the footer and then the empty view, both hidden. Callers then toggle
 * them through the show and hide methods. setLoading(false) also hides the footer, and
 * triggerRefresh forwards to the RefreshListener when one is set.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListViewFooter;
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class TabExListView extends ExListView implements LayoutConstants {

    public TabExListView(Context context) {
        super(context);
        initView(context);
    }

    public TabExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TabExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private Context context;

    private XListViewFooter footer;

    private View emptyView;

    private boolean loading = false;

    private boolean refreshable = true;

    protected boolean scrollable;

    protected boolean loaded;

    private RefreshListener refreshListener;

    /** 没有更多数据了。 */
    public boolean noMore;

    private boolean loadMoreEnabled = true;

    private boolean pullUpEnabled = true;

    /**
     * The footer is added before the empty view, so it comes first among the footers.
     */
    public void initView(Context context) {
        this.context = context;

        footer = new XListViewFooter(context);
        addFooter(footer);
        hideFooter();

        // the empty view is appended like a footer and stays hidden until needed
        emptyView = (LayoutInflater.from(context)).inflate(R.layout.list_empty_post, null);
        emptyView.findViewById(R.id.ivEmptyMsg).setOnClickListener(
                new TabExListClickListener(this));
        // The minimum height is screenHeight less 100 dp converted to pixels, so the empty message
        // fills most of the screen; e.g. with screenHeight 1920 and 3 px per dp it is 1920 - 300 =
        // 1620 px.
        emptyView.setMinimumHeight(screenHeight - DensityUtils.dpToPx(100.0F));
        addFooter(emptyView);
        ViewUtils.hideView(emptyView);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public boolean isRefreshable() {
        return this.refreshable;
    }

    public void setLoading(boolean loading) {
        // Only false hides the footer; true just records the state and leaves showing the footer
        // to setFooterLoading.
        this.loading = loading;
        if (!loading)
            hideFooter();
    }

    public boolean isLoading() {
        return loading;
    }

    public void triggerRefresh() {
        // Does nothing when no listener has been set.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void showEmptyView() {
        ViewUtils.showView(emptyView);
    }

    public void hideEmptyView() {
        ViewUtils.hideView(emptyView);
    }

    public void showFooter() {
        ViewUtils.showView(footer);
    }

    public void hideFooter() {
        ViewUtils.hideView(footer);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setPullUpEnabled(boolean enabled) {
        pullUpEnabled = enabled;
    }

    public boolean isPullUpEnabled() {
        return pullUpEnabled;
    }

    /**
     * Both footer states only change visibility: loading shows the footer, and no more data hides
     * it rather than showing a different message.
     */
    public void setFooterLoading() {
        showFooter();
    }

    public void setFooterNoMore() {
        hideFooter();
    }

    /**
     * The bottom view is appended like a footer; its visibility is left to the caller.
     */
    public void setBottomView(View bottomView) {
        addFooter(bottomView);
    }

}
