/*
 * Receives the SDK's authorization outcome for SinaWeiboSsoActivity and ignores replies that
 * arrive while it is finishing. Completion goes to handleAuthResult, and any exception there
 * reports -4 without closing. SDK errors report -4 and close, and cancel just closes.
 */
package com.valrabex.lib.zshare.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SsoAuthListener implements WeiboAuthListener {
    final SinaWeiboSsoActivity activity;

    SsoAuthListener(SinaWeiboSsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        if (!activity.isFinishing()) {
            try {
               activity.handleAuthResult(values);
            } catch (Exception e) {
                ShareLauncher.notifyError(-4);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if (!activity.isFinishing()) {
            ShareLauncher.notifyError(-4);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
