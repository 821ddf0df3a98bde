/*
 * Processes one network response: a successful result is cast to Result and handed to
 * handleResult. Every failure shows the same "network error" toast, regardless of code or message.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class TopicInfoRequestCallback extends RequestCallback {

    final TopicInfoFra fragment;

    TopicInfoRequestCallback(TopicInfoFra fragment, Class clazz) {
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
