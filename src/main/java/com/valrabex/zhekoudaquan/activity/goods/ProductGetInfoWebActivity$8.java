package com.valrabex.zhekoudaquan.activity.goods;

import android.widget.EditText;

import com.valrabex.zhekoudaquan.dialog.OnConfirmClickListener;

/**
 * Passes the dialog's fields to onDialogConfirmViewClick, which validates them and keeps the
 * dialog open on failure.
 */
class ProductGetInfoWebActivity$8 implements OnConfirmClickListener {

    final ProductGetInfoWebActivity activity;

    ProductGetInfoWebActivity$8(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onConfirmClick(EditText etTitle, EditText etPrice) {
        activity.onDialogConfirmViewClick(etTitle, etPrice);
    }
}
