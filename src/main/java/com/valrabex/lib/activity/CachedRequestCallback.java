/*
 * Network callback for a cache-aware load: it reports the start with the useCache flag, passes
 * success and failure to the activity together with that flag, and clears activity.cacheTask after
 * either outcome.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

final class CachedRequestCallback extends RequestCallback
{
    final BanTangHttpFrameActivity activity;

    private boolean useCache;

    public CachedRequestCallback(BanTangHttpFrameActivity act, Class class1, boolean useCache)
    {
        super(class1);
        this.activity = act;
        this.useCache = useCache;
    }

    @Override
    public void onStart()
    {
        activity.onRefreshStateChanged(useCache);
    }

    @Override
    public void onFailure(int code, String message)
    {
        // Code 1003 logs out before onErrorWithFlag runs.
        if (code == 1003)
        {
            activity.logout();
        }
        activity.onErrorWithFlag(code, message, useCache);
        activity.cacheTask = null;
    }

    @Override
    public boolean onSaveCache(HttpResult result)
    {
        // A response is written to cache only when hasData says it carries data.
        return activity.hasData(result);
    }

    @Override
    public boolean onSaveCache(Object o)
    {
        // The untyped overload casts to HttpResult, so any other object throws ClassCastException.
        return onSaveCache((HttpResult)o);
    }

    @Override
    public void onSuccess(Object result)
    {
        activity.handleCacheResult(result, useCache);
        activity.cacheTask = null;
    }
}
