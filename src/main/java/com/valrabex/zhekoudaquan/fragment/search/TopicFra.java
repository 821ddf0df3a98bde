/*
 * Shows topic search results in a paged list, in the same way ProductFra shows products.
 * newInstance stores position, keyword and a first batch of topics as arguments, onCreate reads
 * them back, and onViewCreated fills a TopicAdapter and decides whether load-more is offered.
 * initData attaches the adapter and its TopicItemClickListener, so taps only open topics once it
 * has run. Later pages come from getHttpParamsOnFrameExecute, which uses the current keyword and
 * start page.
 */
package com.valrabex.zhekoudaquan.fragment.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.adapter.product.TopicAdapter;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicFra extends BanTangHttpFrameXlvFragment<List<Topic>> {

    private List<Topic> topics;
    private int position;
    private View footerView;
    /**
     * Package-visible so TopicItemClickListener can read the tapped Topic; it stays null until
     * onViewCreated runs.
     */
    TopicAdapter adapter;
    public final int type = 1;

    private String keyword = "好物";

    /**
     * The argument keys must match the ones read back in onCreate.
     */
    public static TopicFra newInstance(int position, String key, ArrayList<Topic> topics2) {
        TopicFra f = new TopicFra();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putSerializable("datas", topics2);
        b.putString("keyword", key);
        f.setArguments(b);
        return f;
    }

    /**
     * A host activity that is not a MainTabFraAct, or no activity at all, only prints a stack
     * trace here.
     */
    void hideKeyboard(View view) {
        try {
            ((MainTabFraAct)getActivity()).hideSoftInput(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a hidden, full-size empty-result message to the list's parent, pinned to the top, and
     * registers it as the list's empty view.
     */
    private void setupEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_search, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.tvMsg);
        tv.setText("没有找到相关专题");
        emptyView.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ((ViewGroup) (getXListView().getParent())).addView(emptyView, lp);

        getXListView().setEmptyView(emptyView);
    }

    private void bindScrollListener() {
        getXListView().setOnScrollListener(new TopicScrollListener(this));
    }

    @Override
    protected RequestInfo createRequest(int pageSort, int pagerCount) {
        BanTangApp.getUserSession().getUser();
        return new RequestInfo(AppApi.searchList(keyword, "1", pageSort, pagerCount), Topic.class);
    }

    /**
     * Call only after onViewCreated, since adapter is used. Resetting the start page to 0 restarts
     * paging for the new keyword.
     */
    public void updateData(List<Topic> datas, String key) {
        topics = datas;
        adapter.setItems(topics);
        keyword = key;
        setStartPage(0);
        updateLoadMoreState(topics);
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is offered only when the batch fills a whole page: with a page size of 20, 20
     * topics enable it and 12 disable it.
     */
    public void updateLoadMoreState(List<Topic> tiems) {
        if (tiems.size() >= getPageSize()) {
            getXListView().setLoadMoreEnabled(true);
        } else {
            getXListView().setLoadMoreEnabled(false);
        }
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initContentView() {
        getTitleView().setBackgroundColor(Color.WHITE);
        // Any error while shrinking the title by 4dp, such as missing layout params, is swallowed.
        try {
            getTitleView().getLayoutParams().height =
                    getTitleView().getLayoutParams().height - DensityUtils
                            .dpToPx(4.0F);
        } catch (Exception e) {
        }
        setupEmptyView();
        // Removing the old spacer first keeps a single blank 60dp footer across repeated calls.
        if (null != footerView) {
            getXListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
        getXListView().addFooterView(footerView);
        getXListView().setFocusable(true);
        getXListView().setFocusableInTouchMode(true);
        bindScrollListener();
        hideLoading();
        hideContentDisable();
    }

    @Override
    protected void initData() {
        getXListView().setAdapter(adapter);
        getXListView().setLoadMoreEnabled(true);
        // The click listener is attached here rather than in onViewCreated, so taps do nothing
        // before initData runs.
        adapter.setListener(new TopicItemClickListener(this));
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void showLoading() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        keyword = getArguments().getString("keyword");

        topics = (List<Topic>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built and filled before setupListView. topics must be non-null because
        // updateLoadMoreState reads its size.
        adapter = new TopicAdapter();
        adapter.setItems(topics);
        setupListView();

        updateLoadMoreState(topics);
    }

    @Override
    protected void showContent() {
        super.showContent();
        hideLoading();
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void onNoMoreData() {
    }

}
