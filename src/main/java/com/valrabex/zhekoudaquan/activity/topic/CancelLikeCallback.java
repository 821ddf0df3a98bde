/*
 * Handles the response to an unlike request from the single-product fragment. A successful Result
 * goes to handleResult, and a failure shows a network-error toast.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class CancelLikeCallback extends RequestCallback
{
    /**
     * Task id used for both like and unlike requests, so starting either one aborts whichever is
     * still pending.
     */
    static final int LIKE_DELETE = 8;

    final TopicInfoSingleProductFragment fragment;


    CancelLikeCallback(TopicInfoSingleProductFragment fragment, Class<?> cls)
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
