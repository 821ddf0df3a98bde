/*
 * Handles the delete-button of the product delete dialog. It deletes the checked products of
 * ProductLikesFragment, then closes the dialog and reports "click_ConfirmDelete".
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class ProductConfirmDeleteListener
    implements OnDialogActionListener
{
    final ProductLikesFragment productLikesFragment;

    ProductConfirmDeleteListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onAction(BaseDialog basedialog)
    {
        // Runs before the dismiss, while the checked set is still intact.
        productLikesFragment.deleteCheckedProducts();
        basedialog.dismiss();
        productLikesFragment.onUmengEvent("click_ConfirmDelete");
    }
}
