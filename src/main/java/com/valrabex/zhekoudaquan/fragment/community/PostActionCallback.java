/*
 * Request callback for a post action: successful data is cast to Result and passed to
 * onActionResult, while any failure shows a fixed toast text and not the server's message.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class PostActionCallback extends RequestCallback
{
    final BasePostListFra fragment;

    PostActionCallback(BasePostListFra fragment, Class clazz)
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
     * Receives the parsed Result once onSuccess has cast the response data to it.
     */
    public void onActionResult(Result result)
    {

    }

    @Override
    public void onSuccess(Object data)
    {
        onActionResult((Result) data);
    }
}
