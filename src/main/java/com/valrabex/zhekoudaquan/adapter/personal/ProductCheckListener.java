/*
 * Copies the left toggle's state into product 2 × row before dispatching the click, so the item
 * listener already sees the new checked value.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

class ProductCheckListener implements View.OnClickListener {

    final ProductRowViewHolder row;

    ProductCheckListener(ProductRowViewHolder row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.adapter.getItem(row.position * 2).setIsChecked(((ToggleButton) v).isChecked());
        row.adapter.dispatchItemViewClick(row.position * 2, v);
    }
}
