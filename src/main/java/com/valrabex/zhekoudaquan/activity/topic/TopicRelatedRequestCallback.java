/*
 * Takes the outcome of a network request: on success the object is cast to Result and given to
 * handleResult. On failure a fixed "network error" toast appears, ignoring the code and message.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class TopicRelatedRequestCallback extends RequestCallback {

    final TopicInfoFra fragment;

    TopicRelatedRequestCallback(TopicInfoFra fragment, Class clazz) {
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
