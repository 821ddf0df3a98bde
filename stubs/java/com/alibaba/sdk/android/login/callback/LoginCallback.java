// Stand-in for com.alibaba.sdk.android.login.callback.LoginCallback of the Alibaba Baichuan/TAE SDK (not served).
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback {

    void onSuccess(Session session);

    void onFailure(int code, String msg);
}
