/*
 * Callback for one paged list request that routes each stage to refresh or load-more handling by
 * requestType. Start, failure, finish and success each call the matching activity hooks and stop
 * the list's refresh or load-more indicator. On success the body is converted with toList and
 * pushed into applyData, replacing the list for a refresh and appending for load-more, which also
 * advances currentPage. A requestType other than 1 or 2 matches no case in any switch, so those
 * stages do nothing.
 */
package com.valrabex.lib.activity;

import com.rentalor.util.CollectionUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

import java.util.List;

final class XlvPageCallback extends RequestCallback
{

    final BanTangHttpFrameXlvActivity activity;

    // 1 = refresh, 2 = load more
    private int requestType;

    public XlvPageCallback(BanTangHttpFrameXlvActivity act, int requestType, Class cls)
    {
        super(cls);
        this.activity = act;
        this.requestType = requestType;
    }


    @Override
    public HttpResult parse(String s)
    {
        // Delegates unchanged to RequestCallback.parse.
        return super.parse(s);
    }

    @Override
    public void onStart()
    {
        switch (requestType)
        {
            case 1:
                activity.onRefreshStart();
                break;

            case 2:
                activity.onLoadMoreStart();
                break;
        }
    }

    @Override
    public void onFailure(int code, String message)
    {
        switch (requestType)
        {
            case 1:
                // A failed refresh stops the indicator before the subclass hook runs.
                activity.listView.stopRefresh();
                activity.onRefreshError(code, message);
                break;

            case 2:
                // Load-more failure uses stopLoadMoreFailed, while onFinish uses the plain
                // stopLoadMore.
                activity.listView.stopLoadMoreFailed();
                activity.onLoadMoreError(code, message);
                break;
        }
    }

    @Override
    public boolean onSaveCache(HttpResult httpresult)
    {
        // Only a refresh (type 1) issued after loadStarted is set uses hasData to decide caching;
        // a load-more, e.g. type 2, always falls back to the base rule.
        return requestType == 1 && activity.loadStarted ? activity.hasData(httpresult) : super.onSaveCache(httpresult);
    }

    @Override
    public boolean onSaveCache(Object obj)
    {
        return onSaveCache((HttpResult)obj);
    }

    @Override
    public void onFinish()
    {
        // Skips indicator updates and end hooks once the activity is finishing.
        if (activity.isFinishing())
        {
            return;
        }
        switch (requestType)
        {
            case 1:
                activity.listView.stopRefresh();
                activity.onRefreshEnd();
                break;

            case 2:
                activity.listView.stopLoadMore();
                activity.onLoadMoreEnd();
                break;
        }
    }

    @Override
    public Object parse(Object obj)
    {
        // Casts to String and uses the typed parse, so any other object throws ClassCastException.
        return parse((String)obj);
    }

    @Override
    public void onSuccess(Object data)
    {
        switch (requestType)
        {
            case 1:
                // toList gets false for a refresh and true for load-more, marking whether the page
                // follows earlier ones.
                List<?> data1 = activity.toList(data, false);
                activity.applyData(data1, false);
                // The indicator is stopped here and again in onFinish.
                activity.listView.stopRefresh();
                activity.onRefreshSuccess(data);
                if (CollectionUtils.isEmpty(data1))
                {
                    return;
                }
                break;

            case 2:
                // Appending through applyData also advances currentPage by one.
                List<?> data2 = activity.toList(data, true);
                activity.applyData(data2, true);
                activity.listView.stopLoadMore();
                activity.onLoadMoreSuccess(data);
                break;
        }

    }
}
