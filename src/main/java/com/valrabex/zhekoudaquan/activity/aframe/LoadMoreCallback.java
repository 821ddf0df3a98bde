/*
 * Passes one load-more request's events to the fragment hooks: start to onLoadMorePre, success to
 * onLoadMoreResult, which appends the page, and failure to onLoadMoreFailed. The hook runs first,
 * then the list's load-more indicator is stopped, using a failure variant on errors.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import com.valrabex.lib.http.RequestCallback;

/** 系统请求列表上拉加载 */
final class LoadMoreCallback extends RequestCallback
{
    final BtHttpFrameXlvFragment fragment;

    public LoadMoreCallback(BtHttpFrameXlvFragment fragment, Class classOfT)
    {
        super(classOfT);
        this.fragment = fragment;
    }

    @Override
    public void onStart()
    {
        fragment.onLoadMorePre();
    }

    @Override
    public void onFailure(int statusCode, String msg)
    {
        fragment.onLoadMoreFailed(statusCode, msg);
        fragment.mXlv.stopLoadMoreFailed();
    }

    @Override
    public void onSuccess(Object resultParser)
    {
        fragment.onLoadMoreResult(resultParser);
        fragment.mXlv.stopLoadMore();
    }
}
