/*
 * Fills a CategeryFra's hot tag group with the keyword list from a successful request; failures
 * leave the tags unchanged.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;

import java.util.List;

class KeywordsCallback extends RequestCallback {

    final CategeryFra fragment;

    KeywordsCallback(CategeryFra fra, Class clazz) {
        super(clazz);
        this.fragment = fra;
    }

    public void handleKeywords(List<String> list) {
        fragment.hotTagGroup.setTags(list);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onSuccess(Object o) {
        // This is an unchecked cast: the response is assumed to be a List of strings.
        handleKeywords((List<String>) o);
    }
}
