/*
 * Fragment-activity form of the single-session loading flow in BanTangHttpFrameActivity, reduced
 * to one plain request path. requestData and requestRefresh build a request through the subclass's
 * buildRequest. Unless a session is already running, they start it in cacheTask with a
 * FragmentRequestCallback made from this activity. The subclass supplies checkData and a different
 * set of view hooks built around a network-state view. onDestroy cancels a running session. The
 * upgrade dialog and the logout broadcast work as in BanTangHttpFrameActivity.
 */
package com.valrabex.lib.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rentalor.http.RequestSession;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.LibDrawableIds;
import com.valrabex.lib.dialog.UpdateDialog;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;

/**
 * 网络请求,带缓存，带视图状态的基类，以及支持带新版本，数据错误提示框等功能
 * 
 * @param <T> 网络解析结果实体类
 */
public abstract class BanTangHttpFrameFragmentActivity<T> extends BanTangHttpFragmentActivity {

    private UpdateDialog upgradeDialog;
    /**
     * Records whether the latest started request came from requestRefresh; it stays unchanged when
     * a start is refused.
     */
    private boolean refreshing;
    /**
     * Package-visible; a finished session stays here and no longer blocks new requests.
     */
    RequestSession cacheTask;

    // 供同包的回调类调用私有方法
    static void callShowUpgradeDialog(BanTangHttpFrameFragmentActivity activity) {
        activity.showUpgradeDialog();
    }

    /**
     * 执行网络请求
     * 
     * @param refresh 是否为刷新请求
     * @return true表示发起了请求, false表示已有请求在进行或未构建出请求体
     */
    private boolean executeRequest(boolean refresh, Object... params) {
        boolean startRequest = false;
        // Example: calling requestRefresh while a session runs returns false and keeps refreshing
        // as it was.
        if (!isCacheRunning()) {// 未正在拉去数据,重复发起请求
            // step1.构建请求体
            RequestInfo requestInfo = buildRequest(params);
            // A null request from buildRequest also means no start and a false result.
            if (requestInfo != null) {
                refreshing = refresh;
                // step2.发起请求
                cacheTask = new RequestSession(requestInfo.request);
                cacheTask.setCallback(new FragmentRequestCallback(this, requestInfo.responseClass, refresh));
                cacheTask.execute();
                startRequest = true;
            }
        }
        return startRequest;
    }

    private void showUpgradeDialog() {
        // The dialog is built once with a fixed image, texts and a FragmentDismissListener for
        // this activity; later calls only show it again if it is hidden.
        if (upgradeDialog == null) {
            upgradeDialog = new UpdateDialog(this);
            upgradeDialog.setImageRes(LibDrawableIds.iconDialog);
            upgradeDialog.setTitleText("\u670D\u52A1\u5668\u6B63\u5728\u5347\u7EA7\u4E2D");
            upgradeDialog.setMessageText("\u8BF7\u8010\u5FC3\u7B49\u5F85");
            upgradeDialog.setButtonText("\u6211\u77E5\u9053\u4E86");
            upgradeDialog.setActionListener(new FragmentDismissListener(this));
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
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        // Toasts the message, hides the network-state view, then hands the code and message to the
        // subclass's showError.
        hideNetworkState();
        showError(errorCode, errorMsg);
    }

    /**
     * 请求成功的方法
     */
    protected void onSuccess(T result) {
        hideNetworkState();
        // An empty result shows the empty view here, where BanTangHttpFrameActivity shows the
        // network error instead.
        if (checkData(result)) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    /** 默认独立出方法，已实现是否有数据判断逻辑 */
    protected boolean hasData(HttpResult<T> result) {
        // A null result counts as no data; otherwise only isSuccess matters.
        return result != null && result.isSuccess();
    }

    /**
     * 请求数据
     * 
     * @return false,请求已在进行中或未构建出请求体
     */
    protected boolean requestData(Object... params) {
        return executeRequest(false, params);
    }

    /**
     * 刷新数据
     */
    protected boolean requestRefresh(Object... params) {
        return executeRequest(true, params);
    }

    protected abstract RequestInfo buildRequest(Object... params);

    protected void cancelCacheTask() {
        if (cacheTask != null) {
            // Only a running session is cancelled and cleared; a finished one stays in cacheTask.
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
        return cacheTask != null && cacheTask.isRunning();
    }

    /**
     * 初始页加载状态控制
     */
    protected void loadInitialPage() {
        // Unlike BanTangHttpFrameActivity, the offline case shows the empty view rather than a
        // network error.
        if (!SystemUtils.isNetworkAvailable()) {
            hideNetworkState();
            showEmptyView();
        } else {
            showLoadingView();
            hideLoadingView();
            hideContentView();
            showNetworkState();
        }
    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The server no longer accepts the session (status 1003): forgets the user and tells the
     * screens that listen for a logout.
     */
    void logout() {
        // Clears the stored user before broadcasting; the msg extra is always empty.
        BanTangApp.getUserSession().clearUser();
        Intent intent = new Intent("com.valrabex.bantang.logout");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then a session that is still running is cancelled.
        cancelCacheTask();
    }

    /**
     * Chooses between showContentView and showEmptyView in onSuccess.
     */
    protected abstract boolean checkData(T data);

    protected abstract void showError(int errorCode, String errorMsg);

    /**
     * View hooks used by onError, onSuccess and loadInitialPage; this class implements none of
     * them.
     */
    protected abstract void showNetworkState();

    protected abstract void hideNetworkState();

    protected abstract void showContentView();

    protected abstract void showLoadingView();

    protected abstract void showEmptyView();

    protected abstract void hideLoadingView();

    protected abstract void hideContentView();

}
