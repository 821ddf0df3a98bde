/*
 * Dismisses the guide manager's remind popup when message 1 arrives, about one second after
 * scheduleAutoDismiss sends it; other message codes are ignored.
 */
package com.valrabex.zhekoudaquan.view.guide;

import android.os.Handler;
import android.os.Message;

class AutoDismissHandler extends Handler {
    final GuidePopupManager guide;

    AutoDismissHandler(GuidePopupManager guidePopupManager) {
        guide = guidePopupManager;
    }

    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // remindPopup stays null until showRemind has run.
                    if (guide.remindPopup != null && guide.remindPopup.isShowing()) {
                        guide.remindPopup.dismiss();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }

    }
}
