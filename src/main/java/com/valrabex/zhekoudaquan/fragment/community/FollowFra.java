/*
 * Shows posts from followed users and always requests with an empty last id. When a loaded
 * ChoiceList carries recommended users, a RecommendDialog is built with them and a
 * FollowMessageListener. addFollow sends a follow request whose reply goes to
 * FollowRefreshCallback. An empty list shows a layout whose button retries through
 * RetryClickListener.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.dialog.RecommendDialog;

public class FollowFra extends BasePostListFra {

    RecommendDialog recommendDialog;


    void addFollow(String userId) {
        executeHttpTask(requestType, PostApi.addFollow(userId), new FollowRefreshCallback(this, String.class));
    }

    @Override
    protected RequestInfo createRequest(int page, int pageSize) {
        return new RequestInfo(PostApi.myAttentionPosts(page, pageSize, ""), ChoiceList.class);
    }

    @Override
    protected boolean checkChoiceList(ChoiceList cl) {
        // Each result with recommendations replaces the dialog with a new one. A result without
        // them keeps the earlier dialog.
        if (cl.getRec_users() != null) {
            recommendDialog = new RecommendDialog(getActivity());
            recommendDialog.setAuthors(cl.getRec_users());
            recommendDialog.setListener(new FollowMessageListener(this));
        }
        return super.checkChoiceList(cl);
    }

    @Override
    protected boolean invalidateContent(Object frameResult) {
        return checkChoiceList((ChoiceList) frameResult);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_follow, null);
        View btn = emptyView.findViewById(R.id.tvEmptyCommit);
        btn.setOnClickListener(new RetryClickListener(this));
        ViewUtils.setEmptyView(getXListView(), emptyView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before super, so the base class already sees the flag during its own activity setup.
        setFollowHidden(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected com.valrabex.lib.http.RequestInfo getHttpParamsOnFrameExecute(
            Object... params) {
        // The varargs are ignored. Each frame load requests the start page with the base page
        // size.
        return createRequest(getStartPage(), getPageSize());
    }

}
