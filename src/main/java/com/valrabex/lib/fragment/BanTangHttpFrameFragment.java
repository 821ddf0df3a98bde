package com.valrabex.lib.fragment;

import com.rentalor.http.RequestSession;
import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestInfo;

/**
 * Http fragment with one frame request and a view state (loading, content, no content, failed).
 * The frame request comes from getHttpParamsOnFrameExecute and runs in one of four modes:
 * refresh, refresh and save the cache, load the cache, load the cache and then refresh. The
 * callbacks drive the view state through the switch* hooks, which call the show and hide hooks
 * the subclass implements. One frame request runs at a time.
 *
 * @param <T> type of the parsed frame data
 */
public abstract class BanTangHttpFrameFragment<T> extends BanTangHttpFragment {

    /** The running frame request; the callbacks clear it when the request chain ends. */
    public RequestSession mHttpTask;

    /**
     * True for both cache modes and for refresh-and-cache, false for a plain refresh. It is only
     * set when a request is actually built.
     */
    private boolean frameNeedCache;

    // ---- implemented by subclasses ----

    protected abstract RequestInfo getHttpParamsOnFrameExecute(Object... params);

    /**
     * Shows the data; false when there is nothing to show.
     */
    protected abstract boolean invalidateContent(T data);

    protected abstract void showContent();

    protected abstract void hideContent();

    protected abstract void showContentDisable();

    protected abstract void hideContentDisable();

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void showFailed(int code, String message);

    protected abstract void hideFailed();

    // ---- frame execution ----

    public boolean isFrameRunning() {
        return mHttpTask != null && mHttpTask.isRunning();
    }

    /**
     * Whether the frame was last run in a mode that uses the cache.
     */
    protected boolean isFrameNeedCache() {
        return frameNeedCache;
    }

    private RequestInfo prepareFrame(boolean needCache, Object... params) {
        // At most one frame request runs. A call while one runs, or while the activity finishes,
        // builds nothing and returns false.
        if (isActivityFinishing() || isFrameRunning()) {
            return null;
        }
        RequestInfo requestInfo = getHttpParamsOnFrameExecute(params);
        // A null request leaves the mode of the previous run unchanged.
        if (requestInfo != null) {
            frameNeedCache = needCache;
        }
        return requestInfo;
    }

    /**
     * Requests the frame data from the server.
     *
     * @return false when a frame request is running or there is no request
     */
    public boolean executeFrameRefresh(Object... params) {
        RequestInfo requestInfo = prepareFrame(false, params);
        if (requestInfo == null) {
            return false;
        }
        mHttpTask = new RequestSession(requestInfo.request);
        mHttpTask.setCallback(new FrameRefreshCallback(this, requestInfo.responseClass, false));
        mHttpTask.execute();
        return true;
    }

    /**
     * Requests the frame data from the server and saves the answer to the cache.
     */
    protected boolean executeFrameRefreshAndCache(Object... params) {
        RequestInfo requestInfo = prepareFrame(true, params);
        if (requestInfo == null) {
            return false;
        }
        mHttpTask = new RequestSession(requestInfo.request);
        // The same as executeFrameRefresh except that the cache flag is true, both for the mode
        // and for the callback.
        mHttpTask.setCallback(new FrameRefreshCallback(this, requestInfo.responseClass, true));
        mHttpTask.execute();
        return true;
    }

    /**
     * Shows the cached frame data only.
     */
    protected boolean executeFrameCache(Object... params) {
        return executeFrameCache(false, params);
    }

    /**
     * Shows the cached frame data, then requests fresh data from the server.
     */
    protected boolean executeFrameCacheAndRefresh(Object... params) {
        return executeFrameCache(true, params);
    }

    private boolean executeFrameCache(boolean refresh, Object... params) {
        RequestInfo requestInfo = prepareFrame(true, params);
        if (requestInfo == null) {
            return false;
        }
        mHttpTask = new RequestSession(requestInfo.request);
        // Reads the cached answer. refresh tells the callback whether a server step follows the
        // cache read.
        mHttpTask.setUseCache(true);
        mHttpTask.setCallback(new FrameCacheLoadCallback(this, requestInfo.request, requestInfo.responseClass, refresh));
        mHttpTask.execute();
        return true;
    }

    /**
     * Second step of cache-and-refresh: the server request after the cache was read.
     *
     * @param hasCache whether cached content is being shown
     */
    public void startFrameCacheRefresh(HttpParams request, Class responseClass, boolean hasCache) {
        // Skips the running and finishing checks of prepareFrame: it replaces mHttpTask as the
        // next step of the same chain.
        mHttpTask = new RequestSession(request);
        mHttpTask.setCallback(new FrameCacheRefreshCallback(this, responseClass, hasCache));
        mHttpTask.execute();
    }

    /**
     * Whether a server answer is written to the cache: a success that has data.
     */
    public boolean onFrameSaveCache(HttpResult result) {
        // A failed answer, or a success with null data, is not written.
        return result != null && result.isSuccess() && result.getData() != null;
    }

    /**
     * Called after the cache step when a refresh is to follow; true means the subclass takes over
     * the refresh and the frame does not start one.
     */
    protected boolean onInterceptCacheRefreshStart(boolean hasCache) {
        return false;
    }

    // ---- view state, driven by the callbacks ----

    private void switchToLoading() {
        // Every other state is hidden before one is shown, so only one state is ever visible; all
        // switch hooks keep this order.
        hideFailed();
        hideContentDisable();
        hideContent();
        showLoading();
    }

    private void switchToFailed(int code, String message) {
        hideLoading();
        hideContent();
        hideContentDisable();
        showFailed(code, message);
    }

    /**
     * Shows the data, or the no-content state when there is none; returns whether content shows.
     */
    @SuppressWarnings("unchecked")
    private boolean switchToContent(Object data) {
        hideLoading();
        hideFailed();
        // Null data, or invalidateContent returning false, gives the no-content state, not a
        // failure.
        if (data != null && invalidateContent((T) data)) {
            hideContentDisable();
            showContent();
            return true;
        }
        hideContent();
        showContentDisable();
        return false;
    }

    public void switchLoadingOnFrameRefresh() {
        switchToLoading();
    }

    public void switchFailedOnFrameRefresh(int code, String message) {
        switchToFailed(code, message);
    }

    public void switchContentOnFrameRefresh(Object data) {
        switchToContent(data);
    }

    public void switchLoadingOnFrameCache() {
        switchToLoading();
    }

    /**
     * No cache: with a refresh to follow the loading state stays, otherwise it is a failure.
     */
    public void switchFailedOnFrameCache(int code, String message, boolean refresh) {
        // With a refresh to follow, nothing changes: the loading state from
        // switchLoadingOnFrameCache stays until the server answers.
        if (!refresh) {
            switchToFailed(code, message);
        }
    }

    /**
     * Shows the cached data; returns whether there was cached content. Without cached content the
     * loading state stays when a refresh follows.
     */
    @SuppressWarnings("unchecked")
    public boolean switchContentOnFrameCache(Object data, boolean refresh) {
        // Unlike switchToContent, a miss leaves the loading state alone when a refresh follows.
        if (data != null && invalidateContent((T) data)) {
            hideLoading();
            hideFailed();
            hideContentDisable();
            showContent();
            return true;
        }
        if (!refresh) {
            hideLoading();
            hideContent();
            showContentDisable();
        }
        return false;
    }

    /**
     * The subclass took over the refresh: leaves the cached content, or the no-content state.
     */
    public void switchContentOnFrameCacheRefreshIntercept(boolean hasCache) {
        hideLoading();
        if (!hasCache) {
            hideContent();
            showContentDisable();
        }
    }

    /**
     * Refresh after the cache: silent while cached content shows.
     */
    public void switchLoadingOnFrameCacheRefresh(boolean hasCache) {
        // With cached content showing, the refresh runs without a loading indicator.
        if (!hasCache) {
            switchToLoading();
        }
    }

    /**
     * A failed refresh keeps cached content on screen.
     */
    public void switchFailedOnFrameCacheRefresh(int code, String message, boolean hasCache) {
        if (!hasCache) {
            switchToFailed(code, message);
        }
    }

    public void switchContentOnFrameCacheRefresh(Object data, boolean hasCache) {
        // hasCache is ignored. The server answer always replaces the screen, so an empty answer
        // shows the no-content state even over cached content.
        switchToContent(data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The request is cancelled only when the activity finishes; on a plain pause it runs on.
        if (isActivityFinishing() && isFrameRunning()) {
            mHttpTask.cancel();
            mHttpTask = null;
        }
    }
}
