/*
 * Handles one page of topic posts for TopicInfoFra: the first page when loadMore is false, a later
 * page otherwise. A first page replaces the fragment's postList and builds the paging tab views
 * once. A later page is appended and may mark the end of data. onResponse then hands postList back
 * to the adapter and switches the empty and bottom views by the selected header tab. Every path
 * past the finishing check clears the loading state of both lists and hides the post footer.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.view.subject.SubjectTabView;

class ChoiceListFirstPageCallback extends RequestCallback
{
    final TopicInfoFra fragment;
    /**
     * False for a first-page request, true when a further page is appended.
     */
    final boolean loadMore;

    ChoiceListFirstPageCallback(TopicInfoFra fragment, Class<?> cls, boolean loadMore)
    {
        super(cls);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }


    public void handleChoiceList(ChoiceList list)
    {
        // No view is touched once the host activity is finishing.
        if (fragment.isActivityFinishing())
        {
            return;
        }

        if (list != null && !CollectionUtils.isEmpty(list.getList()))
        {
            if (!loadMore)
            {
                fragment.postList = list.getList();
                // The two paging views are created only on the first non-empty first page. One
                // becomes a header of the post list, the other is added hidden to the fragment
                // frame, and both report to postActionListener.
                if (fragment.productPaging == null)
                {
                    fragment.productPaging = new SubjectTabView(fragment.getActivity());
                    fragment.postPaging = new SubjectTabView(fragment.getActivity());
                    fragment.getFragmentFrameView().addView(fragment.postPaging.getView());
                    fragment.postPaging.hide();
                    fragment.postListView.addHeaderView(fragment.productPaging.getView());
                    fragment.productPaging.setListener(fragment.postActionListener);
                    fragment.postPaging.setListener(fragment.postActionListener);
                }
                fragment.postAdapter.setItems(list.getList());
                fragment.postAdapter.notifyDataSetChanged();
            }
            else
            {
                if (fragment.postList != null)
                {
                    fragment.postList.addAll(list.getList());
                }

                // A short page means there is nothing more. For example, with pageSize 20 a page
                // of 7 items sets both end flags.
                if (list.getList().size() < fragment.pageSize)
                {
                    fragment.productPaging.newPostEnabled = true;
                    fragment.productListView.noMore = true;
                }
            }
        }
        else if (list != null)
        {
            // 到底了
            if (fragment.productPaging != null)
            {
                fragment.productPaging.newPostEnabled = true;
            }
            fragment.productListView.noMore = true;
        }

        // The reset also runs when list is null, so a missing body does not leave the lists in
        // their loading state.
        fragment.productListView.setLoading(false);
        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();

    }

    @Override
    public void onSuccess(Object data)
    {
        handleChoiceList((ChoiceList) data);
    }

    public void onResponse(HttpResult result)
    {
        if (fragment.isActivityFinishing())
        {
            return;
        }
        // Base response handling runs first, and the checks below read postList as it stands
        // afterwards.
        super.onResponse(result);

        fragment.postAdapter.setItems(fragment.postList);
        // An empty first page shows the post empty view, and also hides the product empty view
        // while tab 2 is selected. A non-empty first page shows the bottom bar only while tab 1 is
        // selected.
        if (!loadMore && CollectionUtils.isEmpty(fragment.postList))
        {
            fragment.postListView.showEmptyView();
            if (fragment.productHeaderPager.getSelectedTab() == 2)
            {
                fragment.productListView.hideEmptyView();
            }
        }
        else if (!loadMore && !CollectionUtils.isEmpty(fragment.postList))
        {
            if (fragment.productHeaderPager.getSelectedTab() == 1)
            {
                ViewUtils.showView(fragment.bottomView);
            }
            fragment.postsLoading = true;
        }

        fragment.postAdapter.notifyDataSetChanged();

        fragment.productListView.setLoading(false);
        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();
    }

    @Override
    public void onResponse(Object data)
    {
        onResponse((HttpResult) data);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg)
    {
        if (fragment.isActivityFinishing())
        {
            return;
        }

        fragment.productListView.setLoading(false);
        fragment.postListView.setLoading(false);
        fragment.postListView.hideFooter();
    }
}
