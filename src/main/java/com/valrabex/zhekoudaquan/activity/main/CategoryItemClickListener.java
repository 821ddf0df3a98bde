/*
 * Opens the category list screen for a tapped item in a CategeryFra's category grid, then reports
 * a click event through the fragment.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.bean.common.Category;

class CategoryItemClickListener implements AdapterView.OnItemClickListener{

    final CategeryFra fragment;

    CategoryItemClickListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter item is cast to Category, so categoryAdapter must hold Category objects; any
        // other type throws ClassCastException here.
        Category category = (Category) fragment.categoryAdapter.getItem(position);
        CategoryListAct.start(fragment.getActivity(), category);
        fragment.onUmengEvent("click_ClassificationThumb");
    }
}
