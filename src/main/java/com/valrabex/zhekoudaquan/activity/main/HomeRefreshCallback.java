/*
 * Request callback that marks the device info as sent in the user session once a request succeeds.
 * The response string is not inspected, and a failure leaves the flag unset.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;

public class HomeRefreshCallback extends RequestCallback {

    final HomeFra fragment;

    HomeRefreshCallback(HomeFra fra, Class clazz) {
        super(clazz);
        this.fragment = fra;
    }

    /**
     * This public constructor leaves the fragment null.
     */
    public HomeRefreshCallback(Class clazz) {
        this(null, clazz);
    }

    public void handleRefreshResult(String result) {
        BanTangApp.getUserSession().setDeviceInfoSended(true);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onSuccess(Object o) {
        handleRefreshResult((String) o);
    }
}
