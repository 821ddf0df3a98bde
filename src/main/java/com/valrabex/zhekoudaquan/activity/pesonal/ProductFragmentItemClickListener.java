/*
 * Handles a tap on a liked-product row of ProductLikesFragment. In edit mode it only refreshes the
 * selection title. Otherwise it opens the product detail and reports "clickSeeDetails".
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class ProductFragmentItemClickListener
    implements OnItemViewClickListener
{
    final ProductLikesFragment productLikesFragment;

    ProductFragmentItemClickListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        // categoryVisible is the fragment's edit-mode flag, set by ProductEditToggleListener.
        if(productLikesFragment.categoryVisible)
        {
            productLikesFragment.updateSelectionTitle();
            return;
        } else
        {
            Product product = (Product)productLikesFragment.productAdapter.getItem(i);
            // Uses the hosting activity as context, since the fragment itself is not one.
            ProductJumpUtil.openItemDetail(productLikesFragment.getActivity(), product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
            productLikesFragment.onUmengEvent("clickSeeDetails");
            return;
        }
    }
}
