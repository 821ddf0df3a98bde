/*
 * Handles the response to a like request sent from the single-product fragment. A successful body
 * is cast to Result and passed to handleResult, and any failure shows a network-error toast.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class AddLikeCallback extends RequestCallback
{
    final TopicInfoSingleProductFragment fragment;
    AddLikeCallback(TopicInfoSingleProductFragment fragment, Class<?> cls)
    {
        super(cls);
        this.fragment = fragment;
    }


    public void handleResult(Result bt)
    {
    }

    @Override
    public void onSuccess(Object data)
    {
        handleResult((Result) data);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg)
    {
        SystemUtils.showToast("网络异常");
    }
}
