/*
 * Handles the network step that follows a cache load. It forwards start, failure and success,
 * together with the refresh flag, to the fragment's cache-refresh state methods. It clears
 * mHttpTask once the request fails or succeeds, and lets the fragment decide whether to save the
 * cache.
 */
package com.valrabex.lib.fragment;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/**
 * 服务器交互回调，特定于缓存刷新时使用。
 */
final class FrameCacheRefreshCallback extends RequestCallback {

    final BanTangHttpFrameFragment frame;

    private boolean refresh;

    public FrameCacheRefreshCallback(BanTangHttpFrameFragment frame, Class resultClass, boolean refresh) {
        super(resultClass);
        this.frame = frame;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        frame.switchLoadingOnFrameCacheRefresh(refresh);
    }

    @Override
    public void onFailure(int errorId, String errorString) {
        frame.switchFailedOnFrameCacheRefresh(errorId, errorString, refresh);
        frame.mHttpTask = null;
    }

    /**
     * Here cache saving is always delegated to the fragment's onFrameSaveCache.
     */
    @Override
    public boolean onSaveCache(HttpResult httpResult) {
        return frame.onFrameSaveCache(httpResult);
    }

    @Override
    public void onSuccess(Object result) {
        frame.switchContentOnFrameCacheRefresh(result, refresh);
        frame.mHttpTask = null;
    }

}
