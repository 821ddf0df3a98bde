package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView with pull to refresh (a header pulled down past its height) and load more (a footer:
 * pulled up, tapped, or reached by scrolling). The states are refreshing (until
 * {@link #stopRefresh()}), loading (until {@link #stopLoadMore()} or
 * {@link #stopLoadMoreFailed()}), failed (the footer offers a retry) and finished (load more is
 * off: {@link #setLoadMoreEnabled(boolean)} false).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Pulls move the header or footer by the finger distance divided by this factor, so they lag
     * the finger: a 90 px drag gives 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no touch is being tracked; the next event sets the start point.
     */
    private float lastY = -1;
    private Scroller scroller;
    private int scrollBack;
    /**
     * How far the footer must be pulled past the end (50 dp) before a release loads the next page.
     */
    private int pullLoadMoreDelta;

    private OnScrollListener scrollListener;
    private OnPullLoadListener loadListener;

    private XListViewHeader header;
    private XListViewFooter footer;
    private boolean footerAdded;

    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadFailed;
    private boolean footerVisible = true;

    private int totalItemCount;

    private View emptyView;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The list registers itself; outside scroll listeners are stored by setOnScrollListener
        // and get the events forwarded.
        super.setOnScrollListener(this);
        pullLoadMoreDelta = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        header = new XListViewHeader(context);
        // Not selectable, so the header never takes clicks or focus.
        addHeaderView(header, null, false);
        footer = new XListViewFooter(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap loads in the normal and failed states, never while loading or when load
                // more is off.
                if (loadMoreEnabled && !loading) {
                    startLoadMore(false);
                }
            }
        });
        // Load more starts off, so the footer starts hidden.
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the adapter, so it can hold the load-more state.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    // ------------------------------------------------------------------ listeners

    public void setLoadListener(OnPullLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Keeps the list's own scroll handling and forwards the scroll events to {@code l}; an
     * {@link OnListViewScrollListener} also gets onViewScrolled while the header or footer moves.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    // ------------------------------------------------------------------ refresh

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        // A running refresh keeps its header until stopRefresh; only an idle header is closed
        // right away.
        if (!enabled && !refreshing) {
            header.setVisibleHeight(0);
            header.setState(XListViewHeader.STATE_NORMAL);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * True when a pull refresh can start now (enabled and none running).
     */
    public boolean canPullRefresh() {
        return refreshEnabled && !refreshing;
    }

    /**
     * Shows the refreshing header and tells the listener onRefresh(byUser); nothing when a
     * refresh is already running.
     */
    public void startRefresh(boolean byUser) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setState(XListViewHeader.STATE_REFRESHING);
        header.setVisibleHeight(header.getContentHeight());
        // The header opens fully and the list jumps to the top so the refresh can be seen.
        setSelection(0);
        if (loadListener != null) {
            // The listener is called last, so the refreshing state is already set if it calls
            // stopRefresh at once.
            loadListener.onRefresh(byUser);
        }
    }

    /**
     * Ends the refreshing state and hides the header.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setState(XListViewHeader.STATE_NORMAL);
            // A running spring-back is stopped first; otherwise computeScroll would set the header
            // height again after it is hidden.
            scroller.forceFinished(true);
            header.setVisibleHeight(0);
        }
    }

    // ------------------------------------------------------------------ load more

    /**
     * Turns load more on (footer shown, normal state) or off (finished: footer hidden).
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Switching either way clears a failed state.
        loadFailed = false;
        if (!enabled) {
            // Turning load more off drops a running load's state; a later stopLoadMore only
            // refreshes the footer.
            loading = false;
        }
        updateFooter();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Ends the loading state; the footer offers the next page again.
     */
    public void stopLoadMore() {
        loading = false;
        loadFailed = false;
        updateFooter();
    }

    /**
     * Ends the loading state as failed; the footer offers a retry and automatic loading waits
     * until the user taps or pulls it.
     */
    public void stopLoadMoreFailed() {
        loading = false;
        loadFailed = true;
        updateFooter();
    }

    private void startLoadMore(boolean auto) {
        // Only one load runs at a time.
        if (loading) {
            return;
        }
        loading = true;
        loadFailed = false;
        updateFooter();
        boolean started = false;
        if (loadListener != null) {
            started = auto ? loadListener.onAutoLoadMore() : loadListener.onLoadMore();
        }
        // A false return marks the load failed. The loading check keeps a load that the callback
        // already ended, with stopLoadMore or stopLoadMoreFailed, from being overwritten.
        if (!started && loading) {
            loading = false;
            loadFailed = true;
            updateFooter();
        }
    }

    private void updateFooter() {
        // Off and hidden both show the finished state and take no room.
        if (!loadMoreEnabled || !footerVisible) {
            footer.setState(XListViewFooter.STATE_FINISHED);
            footer.hide();
            return;
        }
        footer.show();
        if (loading) {
            footer.setState(XListViewFooter.STATE_LOADING);
        } else if (loadFailed) {
            footer.setState(XListViewFooter.STATE_FAILED);
        } else {
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    // ------------------------------------------------------------------ footer

    public View getFooterView() {
        return footer;
    }

    /**
     * The footer text of the normal state.
     */
    public void setFooterText(String text) {
        footer.setNormalText(text);
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        updateFooter();
    }

    /**
     * True when the load-more footer takes no room (load more off or footer hidden).
     */
    public boolean isFooterHidden() {
        return !footer.isContentShown();
    }

    /**
     * Extra room under the last row (e.g. for a bar laid over the list).
     */
    public void setBottomPadding(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
        // Rows can scroll into the padding instead of being clipped at it.
        setClipToPadding(false);
    }

    // ------------------------------------------------------------------ empty view

    /**
     * Adds {@code view} as the last footer, shown while the list has no rows.
     */
    public void addEmptyView(View view) {
        if (view == null || view == emptyView) {
            return;
        }
        // Only one empty view is kept; the previous one is removed first.
        removeEmptyView(emptyView);
        emptyView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Footers need AbsListView params; converted params keep their width and height.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!(params instanceof AbsListView.LayoutParams)) {
            view.setLayoutParams(new AbsListView.LayoutParams(params));
        }
        addFooterView(view, null, false);
    }

    public void removeEmptyView(View view) {
        if (view == null) {
            return;
        }
        removeFooterView(view);
        if (view == emptyView) {
            emptyView = null;
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gives a start point to a gesture whose down event never reached this method.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the pull only at the top of the list, and only when it is
                // already open or the finger moves down. Once open, it follows the finger both
                // ways until it closes.
                if (refreshEnabled && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    notifyViewScrolled();
                } else if (loadMoreEnabled && footerVisible && getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and every other action end tracking and spring back whatever is open.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && header.getVisibleHeight() > 0) {
                    // A release past the full header height starts a refresh; a shorter pull only
                    // springs back.
                    if (refreshEnabled && !refreshing && header.getVisibleHeight() > header.getContentHeight()) {
                        startRefresh(true);
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // A release more than pullLoadMoreDelta past the end starts a load.
                    if (loadMoreEnabled && footerVisible && !loading && footer.getBottomMargin() > pullLoadMoreDelta) {
                        startLoadMore(false);
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The list always gets the event as well, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (refreshEnabled && !refreshing) {
            header.setState(header.getVisibleHeight() > header.getContentHeight()
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at the top while the header grows.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = header.getVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below its full height stays where it is.
        if (refreshing && height <= header.getContentHeight()) {
            return;
        }
        // Springs to full height while refreshing, otherwise to closed. Example: refreshing,
        // height 180, content 100 scrolls from 180 by -80.
        int finalHeight = refreshing ? header.getContentHeight() : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = footer.getBottomMargin() + (int) delta;
        if (!loading) {
            // A loading footer keeps its loading state. Otherwise a pull past the threshold shows
            // ready, and a shorter one shows failed or normal as before.
            footer.setState(height > pullLoadMoreDelta ? XListViewFooter.STATE_READY
                    : loadFailed ? XListViewFooter.STATE_FAILED : XListViewFooter.STATE_NORMAL);
        }
        footer.setBottomMargin(height);
        notifyViewScrolled();
    }

    private void resetFooterHeight() {
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
        // After a release that starts no load, brings back the normal or failed look that the
        // ready state replaced.
        if (!loading) {
            updateFooter();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // One scroller serves both; scrollBack says which view the current animation moves.
            if (scrollBack == SCROLL_BACK_HEADER) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            // Keeps frames coming until the scroller finishes.
            postInvalidate();
            notifyViewScrolled();
        }
        super.computeScroll();
    }

    private void notifyViewScrolled() {
        if (scrollListener instanceof OnListViewScrollListener) {
            ((OnListViewScrollListener) scrollListener).onViewScrolled(this);
        }
    }

    // ------------------------------------------------------------------ scrolling

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState == SCROLL_STATE_IDLE && loadListener != null) {
            // onIdle fires on every idle state, whatever caused the scroll.
            loadListener.onIdle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for the touch code, which compares the last visible position against it.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Reaching the footer loads the next page, unless the last load failed (then the footer
        // waits for a tap) or a refresh is running.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (loadMoreEnabled && footerVisible && !loading && !loadFailed && !refreshing && rows > 0
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore(true);
        }
    }
}
