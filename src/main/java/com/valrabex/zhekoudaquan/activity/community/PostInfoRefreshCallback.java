/*
 * Handles a request from PostInfoAct whose success serves only as a signal. Any successful
 * response sets the shared AppState.isSyncing flag, whatever its Result holds. A failure shows a
 * network-error toast and leaves the flag as it is.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;

class PostInfoRefreshCallback extends RequestCallback {
    final PostInfoAct activity;

    PostInfoRefreshCallback(PostInfoAct activity, Class paramClass) {
        super(paramClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast("网络异常");
    }

    public void onRefreshFlagSet(Result paramResult) {
        AppState.isSyncing = true;
    }

    @Override
    public void onSuccess(Object result) {
        onRefreshFlagSet((Result) result);
    }
}
