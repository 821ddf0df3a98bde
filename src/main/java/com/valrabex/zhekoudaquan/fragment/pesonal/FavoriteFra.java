/*
 * Shows the posts a user has liked as a paged list loaded over HTTP, either for the signed-in user
 * or for another user given by id. newInstance stores position, an is_self flag and the user id as
 * arguments. onCreate builds the adapter, and onViewCreated sets up the list and runs a cached
 * load followed by a refresh. Each response's like_post list feeds the adapter. Like and unlike
 * broadcasts routed through the base class insert or drop posts locally, so the list changes
 * without a reload.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.personal.FavoritePostAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.LikePost;

import java.util.List;

public class FavoriteFra extends BaseFrameXlvFragment<LikePost> {

    private int position;

    /**
     * The arguments are read later in onCreate, createRequest and setupEmptyView, so the fragment
     * must be created through this factory or given the same three keys.
     */
    public static FavoriteFra newInstance(int position, boolean isSelf, String userId) {
        FavoriteFra fra = new FavoriteFra();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putBoolean("is_self", isSelf);
        arg.putString("userId", userId);
        fra.setArguments(arg);
        return fra;
    }

    FavoritePostAdapter adapter;
    private View footerView;

    private View cancelLoadTask() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_pesonal_content, null);
        return emptyView;
    }

    /**
     * The empty view becomes a full-size overlay in the list's parent, anchored top-center with a
     * 50dp bottom margin, registered as the list's empty view and then hidden; on another user's
     * page the icon is dropped and a generic message is set.
     */
    private void setupEmptyView() {
        View emptyView = cancelLoadTask();
        if (getArguments().getBoolean("is_self", false)) {
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.VISIBLE);
        } else {
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.tvMsg)).setText("Ta" + "还没有动态内容");
        }
        FrameLayout.LayoutParams lp_layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp_layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp_layout.bottomMargin = DensityUtils.dpToPx(50f);
        ((ViewGroup) getXListView().getParent()).addView(emptyView, lp_layout);
        getXListView().setEmptyView(emptyView);
        ViewUtils.hideView(emptyView);
    }

    @Override
    protected RequestInfo createRequest(int startPage, int pageSize) {
        User userSession = BanTangApp.getUserSession().getUser();
        // Self requests pass mode 1 with the session access token, and other users pass mode 2
        // with the userId argument; the session user is fetched in both cases.
        return getArguments().getBoolean("is_self", false) ? new RequestInfo(ApiRequests.buildMyLikedPostList(startPage, pageSize, 1,
                userSession.getAccess_token()), LikePost.class) : new RequestInfo(ApiRequests.buildMyLikedPostList(startPage, pageSize, 2,
                getArguments().getString("userId")), LikePost.class);
    }

    @Override
    protected List<?> toList(LikePost result) {
        return result.getLike_post();
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    protected void onPostLiked(PostInfo postInfo) {
        // A newly liked post goes to the top; if the adapter has no list yet nothing is added, but
        // the list is still redrawn.
        if (adapter.getItems() != null) {
            adapter.getItems().add(0, postInfo);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostUnliked(PostInfo postInfo) {
        // Removes only the first post whose id matches, comparing with equals, so ids on the
        // adapter side must not be null.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId().equals(postInfo.getId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        // The varargs are ignored; each execution builds its request from the frame's current
        // start page and page size.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt("position");
        adapter = new FavoritePostAdapter();
        adapter.setListener(new FavoriteItemClickListener(this));
    }


    @SuppressWarnings("ResourceType")
    @Override
    protected void initContentView() {
        getTitleView().setVisibility(View.GONE);
        try {
            // Shrinks the hidden title by 4dp; missing layout params throw, the exception is
            // swallowed, and the height stays unchanged.
            getTitleView().getLayoutParams().height = getTitleView().getLayoutParams().height - DensityUtils.dpToPx(4f);
        } catch (Exception e) {
        }
        // Drops the footer from an earlier call before adding a new one, so repeated calls leave a
        // single 60dp blank footer below the last row.
        if (footerView != null) {
            getXListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(60f)));
        setupEmptyView();
        getXListView().addFooterView(footerView);
        hideLoading();
        hideContentDisable();
    }

    @Override
    protected void initData() {
        // The adapter is attached here, after onCreate created it; load more is on, so further
        // pages are requested at the end of the list.
        getXListView().setAdapter(adapter);
        getXListView().setLoadMoreEnabled(true);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
        setFooterVisible(false);
        // Runs after setupListView, so the list exists before the cached data and the refresh
        // arrive.
        executeFrameCacheAndRefresh();
    }

    @Override
    protected void showLoading() {

    }

    @Override
    protected void showContent() {
        super.showContent();
        hideLoading();
    }

    @Override
    protected void showContentDisable() {
        // With no network, the empty overlay is hidden so it does not show alongside the disabled
        // state.
        if (SystemUtils.isNetworkUnavailable()) {
            getXListView().getEmptyView().setVisibility(View.GONE);
        }
        super.showContentDisable();
    }

}
