/*
 * Request callback that casts successful data to Result and passes it to onResult; a failure shows
 * a fixed toast text.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class PostResultCallback extends RequestCallback
{
    final BasePostListFra fragment;

    PostResultCallback(BasePostListFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {
        SystemUtils.showToast("\u7f51\u7edc\u5f02\u5e38");
    }

    /**
     * Called from onSuccess with the data already cast to Result.
     */
    public void onResult(Result result)
    {

    }

    @Override
    public void onSuccess(Object data)
    {
        onResult((Result) data);
    }
}
