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
    // Runs its work only once per session: the initialized flag is set whatever the dialog state.
    if (!BanTangApp.getUserSession().isInitialized()) {
        if (fragment.dialog.getItems() != null && fragment.dialog.getItems().size() > 0) {
            // The scrolled flag stops setupContent from running a second time.
            if (!fragment.scrolled)
                fragment.dialog.setupContent(fragment.getExDecorView(), true);
            fragment.scrolled = true;
        }
        BanTangApp.getUserSession().setInitialized(true);
    }
  }
}
