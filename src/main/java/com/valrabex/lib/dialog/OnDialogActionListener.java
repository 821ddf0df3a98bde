/*
 * Callback that receives the dialog whose button was pressed.
 */
package com.valrabex.lib.dialog;

public interface OnDialogActionListener {

    void onAction(BaseDialog basedialog);
}
