/*
 * Shows product search results in a paged list. newInstance packs position, keyword and a first
 * batch of products into arguments, onCreate reads them back, and onViewCreated fills a
 * ProductAdapter and decides whether load-more is offered. Later pages come from
 * getHttpParamsOnFrameExecute, which builds each request from the current keyword and start page,
 * and updateData swaps in a new keyword and first batch. ProductItemClickListener and
 * ProductScrollListener reach back into this fragment through adapter and hideKeyboard.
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
import com.rentalor.util.LogUtil;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.adapter.product.ProductAdapter;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductFra extends BanTangHttpFrameXlvFragment<List<Product>> {

    private List<Product> products;
    private int position;
    private View footerView;
    /**
     * Package-visible so ProductItemClickListener can read the tapped Product; it stays null until
     * onViewCreated runs.
     */
    ProductAdapter adapter;
    private String keyword = "好物";

    /**
     * The argument keys must match the ones read back in onCreate.
     */
    public static ProductFra newInstance(int position, String key, ArrayList<Product> products) {
        ProductFra f = new ProductFra();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putSerializable("datas", products);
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
        tv.setText("没有找到相关单品");
        emptyView.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ((ViewGroup) (getXListView().getParent())).addView(emptyView, lp);

        getXListView().setEmptyView(emptyView);
    }

    private void bindScrollListener() {
        getXListView().setOnScrollListener(new ProductScrollListener(this));
    }

    @Override
    protected RequestInfo createRequest(int pageSort, int pagerCount) {
        BanTangApp.getUserSession().getUser();
        return new RequestInfo(AppApi.searchList(keyword, "2", pageSort, pagerCount), Product.class);
    }

    /**
     * Call only after onViewCreated, since adapter is used. Resetting the start page to 0 makes
     * the next load-more request restart paging for the new keyword.
     */
    public void updateData(List<Product> datas, String key) {
        products = datas;
        adapter.setItems(products);
        keyword = key;
        setStartPage(0);
        updateLoadMoreState(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is offered only for a full page: with a page size of 20, a batch of 20 enables it
     * and a batch of 7 disables it.
     */
    public void updateLoadMoreState(List<Product> tiems) {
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
    protected void initContentView() {
        // Any error while shrinking the title by 4dp is swallowed.
        try {
            getTitleView().getLayoutParams().height =
                    getTitleView().getLayoutParams().height - DensityUtils
                            .dpToPx(4.0F);
        } catch (Exception e) {
        }
        // Removing the old spacer first keeps a single blank 60dp footer across repeated calls.
        if (null != footerView) {
            getXListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
        getTitleView().setBackgroundColor(Color.WHITE);
        setupEmptyView();
        bindScrollListener();
        getXListView().addFooterView(footerView);
        hideLoading();
        hideContentDisable();
    }

    @Override
    protected void initData() {
        getXListView().setAdapter(adapter);
        getXListView().setLoadMoreEnabled(true);
        bindScrollListener();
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
        products = (List<Product>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built and filled before setupListView. products must be non-null here
        // because its size is logged and checked.
        adapter = new ProductAdapter();
        adapter.setItems(products);
        adapter.setListener(new ProductItemClickListener(this));
        setupListView();
        LogUtil.debug("datas size : " + products.size());
        updateLoadMoreState(products);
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
