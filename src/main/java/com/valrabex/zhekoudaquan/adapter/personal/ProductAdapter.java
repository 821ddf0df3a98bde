/*
 * List adapter that packs two Product items into each row, with an editable flag that
 * ProductRowViewHolder reads to show or hide the selection toggles.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

public class ProductAdapter extends HolderListAdapter<Product> implements LayoutConstants{

    /**
     * Read on each rebind, so rows reflect a change only once they are bound again.
     */
    boolean editable = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new ProductRowViewHolder(this);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    // Two products per row.
    @Override
    public int getCount() {
        int count = super.getCount();
        count = (count + 1) / 2;

        return count;
    }

}
