/*
 * Handles the keep-button of the product delete dialog. It only closes the dialog and reports
 * "click_CancelDelete"; the checked products stay checked.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class ProductCancelDeleteListener
    implements OnDialogActionListener
{
    final ProductLikesFragment productLikesFragment;

    ProductCancelDeleteListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onAction(BaseDialog basedialog)
    {
        basedialog.dismiss();
        productLikesFragment.onUmengEvent("click_CancelDelete");
    }
}
