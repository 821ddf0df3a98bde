package com.valrabex.zhekoudaquan.activity.goods;

import android.content.DialogInterface;

/**
 * Back or an outside tap only dismisses the dialog. mProductJsInfo is kept, so the dialog can be
 * opened again.
 */
class ProductGetInfoWebActivity$7 implements DialogInterface.OnCancelListener {

    final ProductGetInfoWebActivity activity;

    ProductGetInfoWebActivity$7(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onCancel(DialogInterface dialog) {
        activity.dismissProductJsInfoDialog();
    }
}
