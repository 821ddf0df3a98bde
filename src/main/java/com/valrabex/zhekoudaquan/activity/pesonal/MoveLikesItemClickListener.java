/*
 * Handles a tap on a product row in MoveLikesProductAct. In edit mode the tap only updates the
 * selected count; otherwise it opens the product's detail page.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class MoveLikesItemClickListener
    implements OnItemViewClickListener
{
    final MoveLikesProductAct moveLikesProductAct;

    MoveLikesItemClickListener(MoveLikesProductAct movelikesproductact)
    {
        moveLikesProductAct = movelikesproductact;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        if(moveLikesProductAct.editable)
        {
            // In edit mode the adapter tracks the selection, so only the count shown needs
            // updating.
            moveLikesProductAct.updateSelectedCount();
            return;
        } else
        {
            Product product = (Product)moveLikesProductAct.productAdapter.getItem(i);
            // Passes the title, item id, id, URL and platform of the product to ProductJumpUtil,
            // which picks how the detail opens.
            ProductJumpUtil.openItemDetail(moveLikesProductAct, product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
            moveLikesProductAct.showToast("clickSeeDetails");
            return;
        }
    }
}
