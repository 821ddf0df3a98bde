/*
 * Cancel listener that dismisses the dialog it receives, used by DialogUtil's confirm dialog.
 */
package com.valrabex.lib.util;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
