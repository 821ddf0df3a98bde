/*
 * On a tap on the sign-in popup, closes that popup and starts the one-second timer that closes the
 * remind popup.
 */
package com.valrabex.zhekoudaquan.view.guide;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final GuidePopupManager guide;

    SignInClickListener(GuidePopupManager guidePopupManager) {
        guide = guidePopupManager;
    }

    public void onClick(View view) {
        guide.dismissPopup(guide.signInPopup);
        guide.scheduleAutoDismiss();
    }
}
