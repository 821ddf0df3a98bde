// Stand-in for com.alibaba.sdk.android.callback.InitResultCallback of the Alibaba Baichuan/TAE SDK (not served).
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
