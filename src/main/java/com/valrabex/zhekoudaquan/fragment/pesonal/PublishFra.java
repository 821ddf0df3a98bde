/*
 * Shows the posts a user has published as a paged list, either for the signed-in user or for
 * another user by id. The arguments come from newInstance. onCreate builds the adapter,
 * onViewCreated sets up the list and runs a cached load plus a refresh, and each response's list
 * fills the adapter. Post add and remove broadcasts routed through the base class update the list
 * in place. onResume reloads once when the shared AppState.isLoaded flag is set.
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
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.personal.PostAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.PublishPost;

import java.util.ArrayList;
import java.util.List;

public class PublishFra extends BaseFrameXlvFragment<PublishPost> {

    private int position;

    public static PublishFra newInstance(int position, boolean isSelf, String userId) {
        PublishFra fra = new PublishFra();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putBoolean("is_self", isSelf);
        arg.putString("userId", userId);
        fra.setArguments(arg);
        return fra;
    }

    PostAdapter adapter;
    private View footerView;

    private View cancelLoadTask() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_pesonal_content, null);
        return emptyView;
    }

    /**
     * The user's own page keeps the icon and shows an invitation to publish, while another user's
     * page hides the icon; the overlay goes into the list's parent with a 50dp bottom margin and
     * is set as the list's empty view, so the list shows it when the adapter is empty.
     */
    private void setupEmptyView() {
        View emptyView = cancelLoadTask();
        if(getArguments().getBoolean("is_self", false)){
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.VISIBLE);
            ((TextView)emptyView.findViewById(R.id.tvMsg)).setText("发布第一条好物\n记录我的美好生活");
        }else{
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.GONE);
            ((TextView)emptyView.findViewById(R.id.tvMsg)).setText("Ta"+"还没有发布过内容");
        }
        FrameLayout.LayoutParams lp_layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        lp_layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp_layout.bottomMargin= DensityUtils.dpToPx(50f);
        ((ViewGroup) getXListView().getParent()).addView(emptyView,lp_layout);
        getXListView().setEmptyView(emptyView);
        ViewUtils.hideView(emptyView);
    }

    @Override
	protected RequestInfo createRequest(int startPage, int pageSize) {
		User userSession = BanTangApp.getUserSession().getUser();
		// Self: mode 1, the access token and flag "1"; others: mode 2, the userId argument and
		// flag "0"; the session user is fetched either way.
		return getArguments().getBoolean("is_self", false) ? new RequestInfo(ApiRequests.buildMyPostList(startPage, pageSize, 1,
				userSession.getAccess_token(), "1"), PublishPost.class) : new RequestInfo(ApiRequests.buildMyPostList(startPage,
				pageSize, 2, getArguments().getString("userId"), "0"), PublishPost.class);
	}

	@Override
	protected List<?> toList(PublishPost result) {
		return result.getList();
	}

	@Override
	public void onRefreshDone() {
	}

    @Override
    protected void onPostAdded(PostInfo postInfo) {
        // A new post goes to the top; when the adapter has no list yet, a new one holding only
        // this post is installed, so a first post also appears on an empty page.
        if (adapter.getItems() != null){
            adapter.getItems().add(0, postInfo);
        } else {
            List<PostInfo> posts = new ArrayList<>();
            posts.add(postInfo);
            adapter.setItems(posts);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostRemoved(PostInfo postInfo) {
        // Only the first post with a matching id is removed; ids are compared with equals, so
        // those from getItem must not be null.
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
        // Ignores its arguments and uses the current start page and page size.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt("position");
        adapter = new PostAdapter();
        adapter.setListener(new PublishItemClickListener(this));
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void initContentView() {
        getTitleView().setVisibility(View.GONE);
        // Load more is enabled both here and again in initData.
        getXListView().setLoadMoreEnabled(true);
        try {
            // Makes the title 4dp smaller; missing layout params throw and the exception is
            // ignored.
            getTitleView().getLayoutParams().height = getTitleView().getLayoutParams().height - DensityUtils.dpToPx(4f);
        } catch (Exception e) {
        }
        // Removing the previous footer first keeps a single 60dp spacer after repeated calls.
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
    public void onResume() {
        super.onResume();
        // The flag is cleared after one refresh, so a later resume refreshes only if it is set
        // true again; when several instances are resumed, the first one to see the flag consumes
        // it.
        if (AppState.isLoaded) {
            executeFrameRefresh();
            AppState.isLoaded = false;
        }
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupListView comes before the load so the results have a list to go into.
		setupListView();
		setFooterVisible(false);
		executeFrameCacheAndRefresh();
	}

	@Override
	protected void showContent() {
		super.showContent();
        // Clears the loading state once the content is shown.
        hideLoading();
	}

}
