/*
 * Passes the product dialog's confirm tap and its title and price fields to
 * onDialogConfirmViewClick, which checks both before building the result.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.widget.EditText;

import com.valrabex.zhekoudaquan.dialog.OnConfirmClickListener;

class JsInfoConfirmListener implements OnConfirmClickListener {

    final ProductGetInfoWebActivity activity;

    JsInfoConfirmListener(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onConfirmClick(EditText etTitle, EditText etPrice) {
        activity.onDialogConfirmViewClick(etTitle, etPrice);
    }
}
