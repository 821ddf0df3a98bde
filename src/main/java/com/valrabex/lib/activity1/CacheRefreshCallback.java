/*
 * Handles the result of a cache-load request for a JzydHttpFrameFragment and reports each phase to
 * the fragment. When refresh is set, it lets the fragment intercept the follow-up or else chains a
 * network refresh through startFrameCacheRefresh. The fragment's mHttpTask is cleared on every
 * path that ends the chain, and left in place when a refresh request is started.
 */
package com.valrabex.lib.activity1;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestCallback;

/**
 * 加载缓存的回调，需要时再发起刷新请求
 */
final class CacheRefreshCallback extends RequestCallback {
    final JzydHttpFrameFragment fragment;
    private HttpParams request;
    private boolean refresh;

    CacheRefreshCallback(JzydHttpFrameFragment fragment, HttpParams request, Class responseClass, boolean refresh) {
        super(responseClass);
        this.fragment = fragment;
        this.request = request;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        fragment.switchLoadingOnFrameCache();
    }

    @Override
    public void onFailure(int statu, String message) {
        // A failure counts as having no cache, so false is passed both to the intercept check and
        // to the refresh.
        fragment.switchFailedOnFrameCache(statu, message, refresh);
        if (refresh){
            boolean intercept = fragment.onInterceptCacheRefreshStart(false);
            if (intercept) {
                fragment.switchContentOnFrameCacheRefreshIntercept(false);
                fragment.mHttpTask = null;
            } else {
                fragment.startFrameCacheRefresh(request, responseClass, false);
            }
        } else {
            fragment.mHttpTask = null;
        }
    }

    @Override
    public void onSuccess(Object t) {
        // Example: refresh true, a cache present and no intercept lead to
        // startFrameCacheRefresh(request, responseClass, true).
        boolean hasCache = fragment.switchContentOnFrameCache(t, refresh);
        if (refresh){
            boolean intercept = fragment.onInterceptCacheRefreshStart(hasCache);
            if (intercept) {
                fragment.switchContentOnFrameCacheRefreshIntercept(hasCache);
                fragment.mHttpTask = null;
            } else {
                fragment.startFrameCacheRefresh(request, responseClass, hasCache);
            }
        } else {
            fragment.mHttpTask = null;
        }
    }
}
