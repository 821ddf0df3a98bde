/*
 * Lists recommended apps: onCreate builds a ListView as the whole content view. initViews fills a
 * RecommendAdapter with the serializable list passed under the recommends extra and attaches
 * RecAppItemListener. initData adds the titled back header.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.activity.ExActivity;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.adapter.recommend.RecommendAdapter;

import java.util.ArrayList;

public class RecAppAct extends ExActivity {
    /**
     * Package-private so RecAppItemListener can look up the tapped item.
     */
    RecommendAdapter appAdapter;
    private ListView appList;

    @Override
    protected void initViews() {
        appAdapter = new RecommendAdapter();
        appAdapter.setListener(new RecAppItemListener(this));
        appAdapter.setItems((ArrayList) getIntent().getSerializableExtra("recommends"));
        appList.setAdapter(appAdapter);
    }

    @Override
    protected void initData() {
        addBackTextView("推荐应用");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appList = ViewUtils.createListView(this, 819);
        setContentView(appList);
    }
}
