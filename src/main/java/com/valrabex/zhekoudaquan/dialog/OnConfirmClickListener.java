/*
 * Receives both input fields so the caller reads and validates them.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.widget.EditText;

/**
 * 商品信息弹层的确认回调，交给调用方校验标题和价格。
 */
public interface OnConfirmClickListener {

    void onConfirmClick(EditText title, EditText price);
}
