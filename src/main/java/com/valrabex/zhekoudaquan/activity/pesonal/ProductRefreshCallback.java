/*
 * Handles a successful request by reloading the liked-products fragment, setting the shared sync
 * flag and resetting the title to the folder name. Failures are ignored.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;

class ProductRefreshCallback extends RequestCallback
{
    final ProductLikesFragment productLikesFragment;

    ProductRefreshCallback(ProductLikesFragment productlikesfragment, Class class1)
    {
        super(class1);
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onFailure(int i, String s)
    {
    }

    public void onRefreshSuccess(Result result)
    {
        productLikesFragment.executeFrameRefresh();
        AppState.isSyncing = true;
        // The view may be null, so the title is only reset when present.
        if(productLikesFragment.selectedCountView != null)
        {
            productLikesFragment.selectedCountView.setText(productLikesFragment.folder.getTitle());
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        onRefreshSuccess((Result)obj);
    }
}
