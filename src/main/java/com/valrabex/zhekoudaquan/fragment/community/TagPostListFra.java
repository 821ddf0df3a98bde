/*
 * Lists posts for the tag named by the "tagId" intent extra and pages by the id of the last loaded
 * post. Each frame load requests the start page with the base page size.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.os.Bundle;

import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;

public class TagPostListFra extends BasePostListFra {

    @Override
    protected RequestInfo createRequest(int page, int pageSize) {
        String lastId = "";
        try {
            // If the adapter is null or this lookup throws, as it can with no items, the trace is
            // printed and lastId stays "".
            lastId = adapter.getItem(adapter.getCount() - 1).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RequestInfo(PostApi.postsByTagList(page, pageSize, lastId, getActivity().getIntent().getStringExtra("tagId")), ChoiceList.class);
    }

    @Override
    protected com.valrabex.lib.http.RequestInfo getHttpParamsOnFrameExecute(
            Object... params) {
        return createRequest(getStartPage(), getPageSize());
    }

    /**
     * Overridden with an empty body, so running out of data triggers no action here.
     */
    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
