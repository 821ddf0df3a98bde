/*
 * Handles a further page of choice posts for TopicInfoFra by appending it straight onto the post
 * adapter's data, then refreshing the adapter and clearing the post list's loading state. A page
 * shorter than pageSize, or an empty one, sets productPaging.choicePostEnabled to mark the end.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.CollectionUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;

class ChoiceListNextPageCallback extends RequestCallback
{
    final TopicInfoFra fragment;
    final boolean loadMore;

    ChoiceListNextPageCallback(TopicInfoFra fragment, Class<?> cls, boolean loadMore)
    {
        super(cls);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }


    public void handleNextPage(ChoiceList list)
    {
        if (list != null && !CollectionUtils.isEmpty(list.getList()))
        {
            fragment.postAdapter.getData().addAll(list.getList());

            // For example, with pageSize 20 a page of 12 items means no further page exists.
            if (list.getList().size() < fragment.pageSize)
            {
                fragment.productPaging.choicePostEnabled = true;
            }
        }
        else if (list != null)
        {
            // 到底了
            fragment.productPaging.choicePostEnabled = true;
        }

        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();

    }

    @Override
    public void onSuccess(Object data)
    {
        handleNextPage((ChoiceList) data);
    }

    public void onResponse(HttpResult result)
    {
        super.onResponse(result);
        // Only a non-loadMore request whose result carries data is checked for an empty list.
        if (!loadMore && result.getData() != null && CollectionUtils.isEmpty(((ChoiceList) result.getData()).getList()))
        {
            fragment.postListView.hideEmptyView();
        }

        fragment.postAdapter.notifyDataSetChanged();
        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();
    }

    @Override
    public void onResponse(Object data)
    {
        onResponse((HttpResult) data);
    }

    /**
     * A failed request still clears the loading flag and hides the footer, so the list does not
     * stay in its loading state.
     */
    @Override
    public void onFailure(int statusCode, String errorMsg)
    {
        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();
    }
}
