/*
 * Handles one network response: a success is cast to Result and passed to handleResult. Any
 * failure, whatever its code or message, shows a fixed "network error" toast.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class TopicBannerRequestCallback extends RequestCallback {

    final TopicInfoFra fragment;

    TopicBannerRequestCallback(TopicInfoFra fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((Result) obj);
    }

    @Override
    public void onFailure(int code, String message) {
        SystemUtils.showToast("网络异常");
    }

    public void handleResult(Result data) {

    }
}
