/*
 * Adapts a ProductItem list and builds a ProductDetailHolder for each row, whatever the viewType.
 * It implements LayoutConstants, whose screen measurements the holder reads to size pictures.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.ProductItem;

/**
 * @Description 商品列表适配器
 *
 */
public class ProductAdapter extends HolderListAdapter<ProductItem> implements LayoutConstants{
    private boolean selectable = false;


    @Override
    protected ItemHolder createHolder(int viewType ) {
        return new ProductDetailHolder(this);
    }


}
