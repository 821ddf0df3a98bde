/*
 * When the product dialog is cancelled by back or an outside tap, asks the web screen to dismiss
 * it if it is still showing.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.content.DialogInterface;

class JsInfoDialogCancelListener implements DialogInterface.OnCancelListener {

    final ProductGetInfoWebActivity activity;

    JsInfoDialogCancelListener(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onCancel(DialogInterface dialog) {
        activity.dismissProductJsInfoDialog();
    }
}
