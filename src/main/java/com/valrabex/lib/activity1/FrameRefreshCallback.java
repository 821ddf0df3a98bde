/*
 * Handles a plain refresh request, passing its start, failure and success to the fragment's
 * refresh handlers and clearing mHttpTask when it ends.
 */
package com.valrabex.lib.activity1;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/**
 * 刷新请求的回调，按需保存缓存
 */
final class FrameRefreshCallback extends RequestCallback {
    final JzydHttpFrameFragment fragment;
    /**
     * Fixed at construction; it decides who answers onSaveCache.
     */
    private boolean useCache;

    public FrameRefreshCallback(JzydHttpFrameFragment fragment, Class responseClass, boolean useCache) {
        super(responseClass);
        this.fragment = fragment;
        this.useCache = useCache;
    }

    @Override
    public void onStart() {
        fragment.switchLoadingOnFrameRefresh();
    }

    @Override
    public void onFailure(int statu, String message) {
        fragment.switchFailedOnFrameRefresh(statu, message);
        fragment.mHttpTask = null;
    }

    @Override
    public boolean onSaveCache(HttpResult result) {
        // With useCache the fragment decides whether to store the result; otherwise the base
        // RequestCallback's default decision applies.
        return useCache? fragment.onFrameSaveCache(result): super.onSaveCache(result);
    }

    @Override
    public void onSuccess(Object t) {
        fragment.switchContentOnFrameRefresh(t);
        fragment.mHttpTask = null;
    }
}
