/*
 * Shows the delete-folder reminder guide once per user session flag on any message, whatever the
 * message holds.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.BanTangApp;

class ProductHandler extends Handler {

    final ProductFra fragment;

    ProductHandler(ProductFra fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Once the session flag is set, later messages do nothing.
    if (!BanTangApp.getUserSession().isDelFolderGuide()) {
        if (fragment.dialog.getPopups() != null && fragment.dialog.getPopups().size() > 0) {
            // The scrolled flag stops a second guide from showing if the fragment has already been
            // marked.
            if (!fragment.scrolled)
                fragment.dialog.showRemindGuide(fragment.getExDecorView(), true);
            fragment.scrolled = true;
        }
        // The flag is set even when the dialog had no popups and no guide was shown.
        BanTangApp.getUserSession().setDelFolderGuide(true);
    }
  }
}
