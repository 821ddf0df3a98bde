/*
 * Request callback for BanTangHttpFrameActivity: onStart loads the initial page, results and
 * errors go to the activity's onSuccess and onError, and activity.cacheTask is cleared after
 * either outcome.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

final class PlainRequestCallback extends RequestCallback
{

    final BanTangHttpFrameActivity activity;

    private boolean useCache;

    public PlainRequestCallback(BanTangHttpFrameActivity act, Class cls, boolean useCache)
    {
        super(cls);
        this.activity = act;
        this.useCache = useCache;
    }

    @Override
    public void onStart()
    {
        activity.loadInitialPage();
    }

    @Override
    public void onFailure(int code, String message)
    {
        // The error is reported before a 1003 code triggers logout.
        activity.onError(code, message);
        if (code == 1003)
        {
            activity.logout();
        }
        activity.cacheTask = null;
    }

    @Override
    public boolean onSaveCache(HttpResult result)
    {
        // With useCache set, caching follows hasData; otherwise the base RequestCallback rule
        // decides.
        return useCache ? activity.hasData(result) : super.onSaveCache(result);
    }

    @Override
    public boolean onSaveCache(Object o)
    {
        // Casts to HttpResult, so any other object throws ClassCastException.
        return onSaveCache((HttpResult)o);
    }

    @Override
    public void onSuccess(Object data)
    {
        activity.onSuccess(data);
        activity.cacheTask = null;
    }
}
