/*
 * Handles the first, cache-reading step of a cached load. It switches the fragment into
 * cache-loading state, then shows the cached content or the failure. When refresh is set, it
 * either lets the fragment intercept or chains a network refresh through startFrameCacheRefresh
 * with the same request. The fragment's mHttpTask is cleared only where the chain ends here; when
 * the refresh is chained, the task stays set.
 */
package com.valrabex.lib.fragment;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestCallback;

/**
 * 服务器交互回调，特定于加载缓存时使用。
 */
final class FrameCacheLoadCallback extends RequestCallback {

    final BanTangHttpFrameFragment frame;

    private HttpParams request;
    /**
     * When false, the cache result ends the chain; when true, a network refresh follows it.
     */
    private boolean refresh;

    public FrameCacheLoadCallback(BanTangHttpFrameFragment frame, HttpParams request, Class resultClass, boolean refresh) {
        super(resultClass);
        this.frame = frame;
        this.request = request;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        frame.switchLoadingOnFrameCache();
    }

    @Override
    public void onFailure(int errorId, String errorString) {
        frame.switchFailedOnFrameCache(errorId, errorString, refresh);

        // A cache failure counts as having no usable cache, so false is passed as cacheEnabled to
        // both the intercept hook and the chained refresh.
        if (refresh) {

            //onInterceptCacheRefreshStart方法说明：
            //true   切断后续异步请求操作、接管状态控制权；
            //false  走默认基类异步请求。
            if (frame.onInterceptCacheRefreshStart(false)) {
                //原样还原正常内容、状态.
                frame.switchContentOnFrameCacheRefreshIntercept(false);
                frame.mHttpTask = null;
            } else {
                //后续请求执行.
                frame.startFrameCacheRefresh(request, responseClass, false);
            }
        } else {
            frame.mHttpTask = null;
        }
    }

    @Override
    public void onSuccess(Object result) {

        // cacheEnabled comes from the fragment and is passed on unchanged to the intercept hook
        // and to the chained refresh.
        boolean cacheEnabled = frame.switchContentOnFrameCache(result, refresh);
        System.out.println("~~cache result, cache refresh=" + refresh + ", cacheEnable=" + cacheEnabled);

        if (refresh) {

            //onInterceptCacheRefreshStart方法说明：
            //true   切断后续异步请求操作、接管状态控制权；
            //false  走默认基类异步请求。
            if (frame.onInterceptCacheRefreshStart(cacheEnabled)) {
                System.out.println("~~onInterceptCacheRefreshStart {true} ");
                //原样还原正常内容、状态.
                frame.switchContentOnFrameCacheRefreshIntercept(cacheEnabled);
                frame.mHttpTask = null;
            } else {
                System.out.println("~~onInterceptCacheRefreshStart {false} ");
                //后续请求执行.
                frame.startFrameCacheRefresh(request, responseClass, cacheEnabled);
            }
        } else {
            frame.mHttpTask = null;
        }
    }

}
