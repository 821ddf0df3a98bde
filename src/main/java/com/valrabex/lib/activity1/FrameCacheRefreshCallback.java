/*
 * Handles the network refresh that follows a cache load, passing start, failure and success to the
 * fragment's cache-refresh handlers together with the refresh flag given at construction. Whether
 * a result is stored as cache is left to the fragment's onFrameSaveCache, and mHttpTask is cleared
 * once the request ends either way.
 */
package com.valrabex.lib.activity1;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/**
 * 缓存加载后刷新请求的回调
 */
final class FrameCacheRefreshCallback extends RequestCallback {
    final JzydHttpFrameFragment fragment;
    private boolean refresh;

    public FrameCacheRefreshCallback(JzydHttpFrameFragment fragment, Class responseClass, boolean refresh) {
        super(responseClass);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        fragment.switchLoadingOnFrameCacheRefresh(refresh);
    }

    @Override
    public void onFailure(int statu, String message) {
        fragment.switchFailedOnFrameCacheRefresh(statu, message, refresh);
        fragment.mHttpTask = null;
    }

    @Override
    public boolean onSaveCache(HttpResult result) {
        return fragment.onFrameSaveCache(result);
    }

    @Override
    public void onSuccess(Object t) {
        fragment.switchContentOnFrameCacheRefresh(t, refresh);
        fragment.mHttpTask = null;
    }
}
