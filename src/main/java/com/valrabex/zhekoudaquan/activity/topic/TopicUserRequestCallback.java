/*
 * Turns one network reply into an action: success casts the object to Result and calls
 * handleResult. Failure shows the generic "network error" toast no matter what code or message
 * arrives.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class TopicUserRequestCallback extends RequestCallback {

    final TopicInfoFra fragment;

    TopicUserRequestCallback(TopicInfoFra fragment, Class clazz) {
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
