/*
 * A BaseDialog that only sets the loadingDialog layout as its content when first created; it has
 * no texts or buttons of its own.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;

import com.valrabex.lib.LayoutIds;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(LayoutIds.loadingDialog);
    }
}
