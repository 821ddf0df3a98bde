/*
 * Passes a parsed SearchResult to the activity's bindRecommend; failures are dropped, with nothing
 * shown or reset.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.search.SearchResult;

class SearchResultCallback extends RequestCallback {
    final CommentListAct activity;

    SearchResultCallback(CommentListAct activity, Class<SearchResult> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String errMsg) {
    }

    public void onSearchResult(SearchResult result) {
        activity.bindRecommend(result);
    }

    @Override
    public void onSuccess(Object t) {
        onSearchResult((SearchResult) t);
    }
}
