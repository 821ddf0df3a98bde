/*
 * Request callback for a CategeryFra that casts a successful response to Result and hands it to
 * handleResult, which takes no action; failures are ignored.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class CategoryResultCallback extends RequestCallback {

    final CategeryFra fragment;

    CategoryResultCallback(CategeryFra fra, Class t) {
        super(t);
        this.fragment = fra;
    }

    public void handleResult(Result result) {
    }

    @Override
    public void onSuccess(Object o) {
        // The cast is to Result whatever Class was given to the constructor.
        handleResult((Result) o);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }
}
