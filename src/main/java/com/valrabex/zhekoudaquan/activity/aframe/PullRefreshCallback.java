/*
 * Passes one pull-refresh request's events to the fragment hooks and then stops the list's refresh
 * indicator on both success and failure. The result replaces the list through onPullRefreshResult.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/** 系统请求列表下拉刷新 */
final class PullRefreshCallback extends RequestCallback
{
    final BtHttpFrameXlvFragment fragment;

    public PullRefreshCallback(BtHttpFrameXlvFragment fragment, Class classOfT)
    {
        super(classOfT);
        this.fragment = fragment;
    }

    @Override
    public boolean onSaveCache(HttpResult httpResult)
    {
        // While the fragment's cache flag is set, saving goes to its onFrameSaveCache; otherwise
        // the base callback decides.
        return fragment.mPullRefreshNeedSaveCache ? fragment.onFrameSaveCache(httpResult) : super.onSaveCache(httpResult);
    }

    @Override
    public void onStart()
    {
        fragment.onPullRefreshPre();
    }

    @Override
    public void onFailure(int statusCode, String msg)
    {
        fragment.onPullRefreshFailed(statusCode, msg);
        fragment.mXlv.stopRefresh();
    }

    @Override
    public void onSuccess(Object resultParser)
    {
        fragment.onPullRefreshResult(resultParser);
        fragment.mXlv.stopRefresh();
    }

    @Override
    public void onFinish()
    {
    }
}
