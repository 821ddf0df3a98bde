/*
 * Forwards the start, failure and success of a plain frame refresh to the fragment's refresh state
 * methods, and clears mHttpTask after failure or success.
 */
package com.valrabex.lib.fragment;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/**
 * 服务器交互回调，特定于frame刷新时使用。
 */
final class FrameRefreshCallback extends RequestCallback {

    final BanTangHttpFrameFragment frame;

    /**
     * Decides only who judges whether the response is saved to the cache.
     */
    private boolean refresh;

    public FrameRefreshCallback(BanTangHttpFrameFragment frame, Class resultClass, boolean refresh) {
        super(resultClass);
        this.frame = frame;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        frame.switchLoadingOnFrameRefresh();
    }

    @Override
    public void onFailure(int errorId, String errorString) {
        frame.switchFailedOnFrameRefresh(errorId, errorString);
        frame.mHttpTask = null;
    }

    /**
     * The fragment decides about caching only when refresh is true; otherwise the inherited
     * default rule applies.
     */
    @Override
    public boolean onSaveCache(HttpResult httpResult) {
        return refresh ? frame.onFrameSaveCache(httpResult) : super.onSaveCache(httpResult);
    }

    @Override
    public void onSuccess(Object result) {
        frame.switchContentOnFrameRefresh(result);
        frame.mHttpTask = null;
    }

}
