/*
 * Runs a screen's data loading as at most one RequestSession at a time, held in cacheTask. A
 * subclass supplies buildRequest, checkData and the view-state hooks. requestData, requestRefresh
 * and requestCacheRefresh build the request and start a session with a callback object made from
 * this activity. The callbacks reach the private failure, upgrade-dialog and server-request paths
 * through the static call helpers. isCacheRunning reads cacheTask to refuse a second request while
 * one runs, and onDestroy cancels it. refreshing records how the latest request began, and retry
 * code reads it through isRefreshing.
 */
package com.valrabex.lib.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rentalor.http.params.HttpParams;
import com.rentalor.http.RequestSession;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.LibDrawableIds;
import com.valrabex.lib.dialog.UpdateDialog;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;

/**
 * 网络请求,带缓存，带视图状态的基类,以及支持带新版本，数据错误提示框等功能
 * 自动将请求太加入到管理中,当activity销毁的时候,如果在请求中,自动将其取消
 *
 */
public abstract class BanTangHttpFrameActivity<T> extends BanTangHttpActivity {


    /**
     * Built on first need and reused, so repeated upgrade notices share one dialog.
     */
    private UpdateDialog upgradeDialog;
    /**
     * Set by each request that actually starts; it is read only through isRefreshing.
     */
    private boolean refreshing;
    /**
     * Package-visible; holds the latest session, which stays here after it finishes until the next
     * request replaces it.
     */
    RequestSession cacheTask;

    /**
     * 向服务器发起请求
     */
    private void requestFromServer(HttpParams request, Class<?> resultType, boolean refresh) {
        // Sets refreshing to true whatever refresh is, so a later retry through onRetryClick in
        // BanTangHttpFrameVActivity takes the requestRefresh path.
        refreshing = true;
        // No isCacheRunning check is made here, so a session already in cacheTask is replaced
        // without being cancelled.
        cacheTask = new RequestSession(request);
        cacheTask.setCallback(new CachedRequestCallback(this, resultType, refresh));
        cacheTask.execute();
    }

    // 供同包的回调类调用私有方法
    static void callShowUpgradeDialog(BanTangHttpFrameActivity activity) {
        activity.showUpgradeDialog();
    }

    /**
     * With fromCache true, the failure changes no views.
     */
    static void callHandleFailure(BanTangHttpFrameActivity activity, int errorCode, String errorMsg, boolean fromCache) {
        activity.handleFailure(errorCode, errorMsg, fromCache);
    }

    static void callRequestFromServer(BanTangHttpFrameActivity activity, HttpParams request, Class resultType, boolean refresh) {
        activity.requestFromServer(request, resultType, refresh);
    }

    /**
     * 执行网络请求
     *
     * @param refresh 是否为刷新请求
     * @return true表示发起了请求, false表示已有请求在进行或未构建出请求体
     */
    private boolean executeRequest(boolean refresh, Object... params) {
        boolean startRequest = false;
        // Example: if the previous session is still running, requestData returns false at once and
        // leaves refreshing and cacheTask unchanged.
        if (!isCacheRunning()) {
            //未正在拉去数据,重复发起请求
            //step1.构建请求体
            RequestInfo requestInfo = buildRequest(params);
            // A null from buildRequest also yields false, again without touching refreshing.
            if (requestInfo != null) {
                // requestData passes false and requestRefresh passes true, so refreshing tells
                // which of the two started the latest session.
                refreshing = refresh;
                //step2.发起请求
                cacheTask = new RequestSession(requestInfo.request);
                cacheTask.setCallback(new PlainRequestCallback(this, requestInfo.responseClass, refresh));
                cacheTask.execute();
                startRequest = true;
            }
        }
        return startRequest;
    }

    private void handleFailure(int errorCode, String errorMsg, boolean fromCache) {

        // A failure reported for cached data changes no views; only a server failure hides the
        // empty view and shows the network error.
        if (!fromCache) {
            //如果是普通请求，去掉占位的空白页
            hideEmptyView();
            //非空的承载页需要处理后再做操作
            showNetworkError();
        }
    }

    /**
     * 以带缓存的方式请求数据
     *
     * @return false, 表示已有请求在进行或未构建出请求体
     */
    private boolean executeCacheRequest(boolean refresh, Object... params) {
        boolean hasCache = false;
        if (!isCacheRunning()) {
            //未正在拉去数据,重复发起请求
            //step1.构建请求体
            RequestInfo requestInfo = buildRequest(params);
            if (requestInfo != null) {
                // refreshing becomes true here whatever refresh is; the only caller,
                // requestCacheRefresh, passes true anyway.
                refreshing = true;
                //step2.发起请求
                cacheTask = new RequestSession(requestInfo.request);
                // Set before execute, so the session is flagged to use the cache from its start.
                cacheTask.setUseCache(true);
                // CacheRefreshCallback also receives the request itself, not only the response
                // class.
                cacheTask.setCallback(new CacheRefreshCallback(this, requestInfo.request, requestInfo.responseClass, refresh));
                cacheTask.execute();
                // True whenever a session was started, regardless of what the cache holds.
                hasCache = true;
            }
        }
        return hasCache;
    }

    private void showUpgradeDialog() {
        // The image, texts and listener are set only on creation; later calls just show the same
        // dialog again if it is hidden.
        if (upgradeDialog == null) {
            upgradeDialog = new UpdateDialog(this);
            upgradeDialog.setImageRes(LibDrawableIds.iconDialog);
            upgradeDialog.setTitleText("\u670D\u52A1\u5668\u6B63\u5728\u5347\u7EA7\u4E2D");
            upgradeDialog.setMessageText("\u8BF7\u8010\u5FC3\u7B49\u5F85");
            upgradeDialog.setButtonText("\u6211\u77E5\u9053\u4E86");
            // ActivityDismissListener is built with this activity and handles the dialog's single
            // button.
            upgradeDialog.setActionListener(new ActivityDismissListener(this));
        }
        if (!upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    /**
     * 请求完成后的回调，显示错误消息
     *
     * @param errorMsg
     */
    protected void onError(int errorCode, String errorMsg) {
        // Toasts first, then hides the empty view and lets the subclass's showError choose the
        // error view.
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        hideEmptyView();
        showError(errorCode, errorMsg);
    }

    protected void onErrorWithFlag(int errorCode, String errorMsg, boolean fromCache) {
        // Unlike onError, this shows no toast and ignores errors for cached data entirely.
        if (!fromCache) {
            //如果是普通请求，去掉占位的空白页
            hideEmptyView();
            //非空的承载页需要处理后再做操作
            showError(errorCode, errorMsg);
        }
    }

    /**
     * 请求成功的方法
     */
    protected void onSuccess(T result) {
        hideEmptyView();
        // checkData runs exactly once and may have side effects; BanTangHttpFrameLvActivity fills
        // its adapter there. An empty result shows the network error instead of the content.
        if (checkData(result)) {
            showContentView();
        } else {
            showNetworkError();
        }
    }

    /**
     * 默认独立出方法，已实现是否有数据判断逻辑
     */
    protected boolean hasData(HttpResult<T> result) {
        // A null result counts as no data; otherwise the answer rests on isSuccess alone, not on
        // whether T holds anything.
        return result != null && result.isSuccess();
    }

    /**
     * 数据为空时状态控制
     */
    protected boolean handleResult(T data, boolean fromCache) {
        // Example: an empty cached result returns false with no view changes, while an empty
        // server result hides the empty view and shows the network error.
        if (checkData(data)) {
            hideEmptyView();
            showContentView();
            return true;
        } else {
            if (!fromCache) {
                hideEmptyView();
                showNetworkError();
            }
        }
        return false;
    }

    protected boolean onInterceptCacheRefreshStart(boolean fromCache) {
        System.out.println("~~onInterceptCacheRefreshStart parent");
        return false;
    }

    /**
     * 请求数据
     *
     * @return false,请求已在进行中或未构建出请求体
     */
    public boolean requestData(Object... params) {
        return executeRequest(false, params);
    }

    protected abstract void showError(int errorCode, String errorMsg);

    /**
     * 请求已缓存的数据
     *
     * @param fromCache 是否是用户本地缓存
     * @param data      请求结果
     * @see { 处理本地缓存数据： 如果没有数据，隐藏contentView,并显示网络错误
     * 处理服务器的数据： 请求完成，隐藏loading页，如果有数据显示contentView，如果没有数据显示无网络状态}
     */
    protected void handleCacheResult(T data, boolean fromCache) {
        // Non-empty cached data leaves every view as it is; only an empty cache hides the content
        // and shows the network error.
        if (fromCache) {
            //处理本地缓存的数据为空
            if (!checkData(data)) {
                hideContentView();
                showNetworkError();
            }
        } else {
            //处理服务器的数据
            hideEmptyView();
            if (checkData(data)) {
                showContentView();
            } else {
                showNetworkError();
            }
        }
    }

    protected void onRefreshComplete(boolean fromCache) {
        // A refresh completed from cache leaves the views unchanged.
        if (!fromCache) {
            hideEmptyView();
            showContentView();
        }
    }

    /**
     * Decides whether a result counts as data; each success and cache path above calls it exactly
     * once per result.
     */
    protected abstract boolean checkData(T data);

    /**
     * 刷新数据
     */
    protected boolean requestRefresh(Object... params) {
        return executeRequest(true, params);
    }

    /**
     * 默认空实现，子类可重写
     *
     * @param isRefresh
     */
    protected void onRefreshStateChanged(boolean isRefresh) {
    }

    /**
     * 以带缓存的方式刷新数据
     *
     * @return false 表示已有请求在进行或未构建出请求体
     */
    protected boolean requestCacheRefresh(Object... param) {
        return executeCacheRequest(true, param);
    }

    /**
     * Returning null stops the start, and the request methods then return false. onRetryClick
     * reaches this through requestData or requestRefresh with no arguments, so params may be
     * empty.
     */
    protected abstract RequestInfo buildRequest(Object... params);

    protected void cancelCacheTask() {
        // A finished session is left in cacheTask; isCacheRunning already returns false for it, so
        // it does not block new requests.
        if (cacheTask != null) {
            if (cacheTask.isRunning()) {
                cacheTask.cancel();
                cacheTask = null;
            }
        }
    }

    /**
     * 是否有请求正在进行
     */
    protected boolean isCacheRunning() {
        // The single gate used by executeRequest and executeCacheRequest; it is true only while
        // the stored session reports running.
        return cacheTask != null && cacheTask.isRunning();
    }

    /**
     * 初始页加载状态控制
     */
    protected void loadInitialPage() {
        // In BanTangHttpFrameVActivity, the empty view shown on the online path is the centred
        // loading overlay.
        if (!SystemUtils.isNetworkAvailable()) {
            hideEmptyView();
            showNetworkError();
        } else {
            hideContentView();
            showLoadingState();
            showRetryState();
            showEmptyView();
        }
    }

    @Override
    protected void onDestroy() {
        //取消正在进行的请求
        super.onDestroy();
        // super.onDestroy runs first, then a session that is still running is cancelled.
        cancelCacheTask();
    }

    protected void loadPage() {
        // Unlike loadInitialPage, content is hidden and the loading and retry states are applied
        // even when offline; the network check only decides whether the empty view is shown.
        hideContentView();
        showLoadingState();
        showRetryState();
        if (!SystemUtils.isNetworkAvailable()) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    protected boolean isRefreshing() {
        // Reflects the most recently started request, both while it runs and after it ends.
        return refreshing;
    }

    /**
     * The server no longer accepts the session (status 1003): forgets the user and tells the
     * screens that listen for a logout.
     */
    void logout() {
        // The user is cleared before the broadcast is sent, and the msg extra is always an empty
        // string.
        BanTangApp.getUserSession().clearUser();
        Intent intent = new Intent("com.valrabex.bantang.logout");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    /**
     * View-state hooks called from the loading, success and error paths above;
     * BanTangHttpFrameVActivity implements them on its overlay layout.
     */
    protected abstract void showEmptyView();

    protected abstract void hideEmptyView();

    protected abstract void showContentView();

    protected abstract void hideContentView();

    protected abstract void showNetworkError();

    protected abstract void showLoadingState();

    protected abstract void showRetryState();
}
