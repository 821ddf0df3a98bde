/*
 * Opens the comment list for a tapped product in the search results. It reads the Product from the
 * fragment's adapter and copies its id and item id into a fresh ProductItem with an empty picture
 * list and empty price. It then records an analytics event and starts CommentListAct with fixed
 * flags.
 */
package com.valrabex.zhekoudaquan.fragment.search;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.ArrayList;

/**
 * 描述:Product点击事件
 */
class ProductItemClickListener implements OnItemViewClickListener {

    final ProductFra fragment;

    ProductItemClickListener(ProductFra f) {
        fragment = f;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        Product product = (Product) fragment.adapter.getItem(position);
        // A null item ends the click with nothing started.
        if (null != product) {
            ProductItem item = new ProductItem();
            item.setId(product.getId());
            item.setItem_id(product.getItem_id());
            item.setPic(new ArrayList<PicItem>());
            item.setPrice("");
            int viewId = view.getId();
            fragment.onUmengEvent("click_SearchResult_Subject");

            CommentListAct.start(fragment.getActivity(), item, false, item.getComments(), item.getLikes(), true, 3);
        }
    }
}
