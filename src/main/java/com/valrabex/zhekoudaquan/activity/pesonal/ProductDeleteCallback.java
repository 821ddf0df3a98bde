/*
 * Handles the reply to deleting liked products. On success it lowers the folder count, removes the
 * products from the fragment, resets the title and sets the shared sync flag.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class ProductDeleteCallback extends RequestCallback
{
    /**
     * Number of products in the request, captured when the request was made.
     */
    final int deletedCount;
    final ProductLikesFragment productLikesFragment;
    final String folderId;

    ProductDeleteCallback(ProductLikesFragment productlikesfragment, Class class1, int i, String s)
    {
        super(class1);
        productLikesFragment = productlikesfragment;
        deletedCount = i;
        folderId = s;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows a fixed toast; the list and the folder count stay unchanged.
        SystemUtils.showToast("\u7F51\u7EDC\u5F02\u5E38");
    }

    public void onDeleteSuccess(Result result)
    {
        // The count is kept as a string: "12" minus 3 deleted gives "9". IdConverter.toInt parses
        // the current value.
        productLikesFragment.folder.setCount((IdConverter.toInt(productLikesFragment.folder.getCount()) - deletedCount) + "");
        productLikesFragment.removeProductsByIds(folderId);
        // The title view may be null, so it is only updated when present.
        if(productLikesFragment.selectedCountView != null)
        {
            productLikesFragment.selectedCountView.setText(productLikesFragment.folder.getTitle());
        }
        AppState.isSyncing = true;
    }

    @Override
    public void onSuccess(Object obj)
    {
        onDeleteSuccess((Result)obj);
    }
}
