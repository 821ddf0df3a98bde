/*
 * Callback for a request whose cached result is shown first and may be followed by a network
 * request. On success it hands the result to handleResult; when refreshCache is set,
 * onInterceptCacheRefreshStart then decides whether the activity runs its own refresh or
 * callRequestFromServer re-requests the same HttpParams from the server. activity.cacheTask is
 * cleared in every branch where no server request follows.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestCallback;

final class CacheRefreshCallback extends RequestCallback
{

    final BanTangHttpFrameActivity activity;
    private HttpParams cacheTask;
    /**
     * When false, this request's result ends the load and no server request follows.
     */
    private boolean refreshCache;

    public CacheRefreshCallback(BanTangHttpFrameActivity act, HttpParams cacheTask, Class class1, boolean cacheEnabled)
    {
        super(class1);
        this.activity = act;
        this.cacheTask = cacheTask;
        refreshCache = cacheEnabled;
    }

    @Override
    public void onStart()
    {
        activity.loadPage();
    }

    @Override
    public void onFailure(int code, String message)
    {
        // Error code 1003 logs the user out first; the failure is still passed on afterwards.
        if (code == 1003)
        {
            activity.logout();
        }
        BanTangHttpFrameActivity.callHandleFailure(activity, code, message, refreshCache);
        if (refreshCache)
        {
            // A failed cache read is reported to the intercept hook as having no cached data
            // (false), so a subclass can still start its own refresh.
            if (activity.onInterceptCacheRefreshStart(false))
            {
                activity.onRefreshComplete(false);
                activity.cacheTask = null;
            } else
            {
                BanTangHttpFrameActivity.callRequestFromServer(activity, cacheTask, responseClass, false);
            }
        } else
        {
            activity.cacheTask = null;
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        // handleResult's return value is both passed to the intercept hook and forwarded to the
        // server request as its cache flag.
        boolean cacheRefreshAvailable = activity.handleResult(result, refreshCache);
        System.out.println("~~cache result, cache refresh=" + refreshCache + ", cacheEnable=" + cacheRefreshAvailable);
        if (refreshCache)
        {
            if (activity.onInterceptCacheRefreshStart(cacheRefreshAvailable))
            {
                System.out.println("~~onInterceptCacheRefreshStart {true} ");
                activity.onRefreshComplete(cacheRefreshAvailable);
                activity.cacheTask = null;
            } else
            {
                System.out.println("~~onInterceptCacheRefreshStart {false} ");
                BanTangHttpFrameActivity.callRequestFromServer(activity, cacheTask, responseClass, cacheRefreshAvailable);
            }
        } else
        {
            activity.cacheTask = null;
        }
    }
}
