/*
 * Sets the shared AppState.isSyncing flag on any successful response to a request from
 * PostInfoAct, without looking inside the returned Result. On failure it only toasts a
 * network-error message and leaves the flag untouched.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;

class PostInfoRefreshCallbackAlt extends RequestCallback {
    final PostInfoAct activity;

    PostInfoRefreshCallbackAlt(PostInfoAct activity, Class paramClass) {
        super(paramClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast("网络异常");
    }

    public void onRefreshFlagSetAgain(Result paramResult) {
        AppState.isSyncing = true;
    }

    @Override
    public void onSuccess(Object result) {
        onRefreshFlagSetAgain((Result) result);
    }
}
