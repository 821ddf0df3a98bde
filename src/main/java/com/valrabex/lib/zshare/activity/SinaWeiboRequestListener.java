/*
 * Receives the result of a Weibo SDK request made for SinaWeiboSsoActivity and only writes it to
 * the debug log, whether it succeeds or fails.
 */
package com.valrabex.lib.zshare.activity;

import com.rentalor.util.LogUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class SinaWeiboRequestListener implements RequestListener {

    final SinaWeiboSsoActivity activity;

    SinaWeiboRequestListener(SinaWeiboSsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // The raw response is logged as is; it is not parsed and no state changes.
        LogUtil.debug("attent : " + response);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtil.debug("attent : " + e.getMessage());
    }
}
