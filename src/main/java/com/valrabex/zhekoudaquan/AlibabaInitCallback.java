/*
 * Reports the outcome of the asynchronous Alibaba SDK initialization that BanTangApp starts,
 * logging either the failure code and message or success under the application's class-name tag.
 */
package com.valrabex.zhekoudaquan;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.rentalor.util.LogUtil;

class AlibabaInitCallback implements InitResultCallback {

    final BanTangApp app;

    AlibabaInitCallback(BanTangApp app) {
        this.app = app;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Nothing is logged unless LogUtil is enabled, which BanTangApp does when the IS_DEBUG
        // meta flag is set.
        if (LogUtil.isEnabled()) {
            LogUtil.error(app.getLogTag(), "AlibabaSDK init failed code = " + code + ", msg = " + msg);
        }
    }

    @Override
    public void onSuccess() {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(app.getLogTag(), "AlibabaSDK init success");
        }
    }
}
