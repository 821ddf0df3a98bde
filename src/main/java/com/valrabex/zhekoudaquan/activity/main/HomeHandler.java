/*
 * Main-thread Handler for a HomeFra that acts only on message code 3. It shows a queued remind
 * popup at most once and marks the sign-in guide as seen.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.BanTangApp;

class HomeHandler extends Handler {

    final HomeFra fragment;

    HomeHandler(HomeFra fra) {
        this.fragment =fra;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                if (!BanTangApp.getUserSession().isNewSignInGuide()) {
                    if (fragment.loadingDialog.getPopupQueue() != null && fragment.loadingDialog.getPopupQueue().size() > 0) {
                        // The pending flag stops showRemind from running again once the popup has
                        // been shown.
                        if (!fragment.pending) {
                            fragment.loadingDialog.showRemind(fragment.getContentView(), true);
                        }
                        fragment.pending = true;
                    }
                    // This runs whether or not a popup was queued, so a later code-3 message with
                    // the flag already set does nothing.
                    BanTangApp.getUserSession().setNewSignInGuide(true);
                }
                break;
        }
    }
}
