/*
 * Stores a search response on a CategeryFra and shows the results, but only while the search field
 * still holds text.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.search.SearchResult;

class LoadResultListener extends RequestCallback {

    final CategeryFra fragment;

    LoadResultListener(CategeryFra fra, Class clazz) {
        super(clazz);
        this.fragment = fra;
    }

    public void handleSearchResult(SearchResult result) {
        String keyword = fragment.searchEdit.getText().toString();
        // If the field was emptied before the response arrived, the result is dropped and the
        // result layout is left as it is.
        if (!StringUtils.isEmpty(keyword)) {
            // The result is in place before resultPagerAdapter is notified.
            fragment.searchResult = result;
            fragment.searchResultLayout.setVisibility(View.VISIBLE);
            fragment.resultPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onSuccess(Object o) {
        handleSearchResult((SearchResult) o);
    }
}
