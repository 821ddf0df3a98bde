package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;

/**
 * Marks the home screen as refreshed on success and ignores the response body.
 */
class HomeRefreshCallback extends RequestCallback {

    final HomeFra fragment;

    HomeRefreshCallback(HomeFra fra, Class clazz) {
        super(clazz);
        this.fragment = fra;
    }

    public void handleRefreshResult(String result) {
        BanTangApp.getInstance().setHomeRefreshed(true);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onSuccess(Object o) {
        handleRefreshResult((String) o);
    }
}
