/*
 * Copies the right toggle's state into product 2 × row + 1, then dispatches the click with that
 * index, so listeners see the updated checked value.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

class ProductCheckRightListener implements View.OnClickListener {

    final ProductRowViewHolder row;

    ProductCheckRightListener(ProductRowViewHolder row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.adapter.getItem(row.position * 2 + 1).setIsChecked(((ToggleButton) v).isChecked());
        row.adapter.dispatchItemViewClick(row.position * 2 + 1, v);
    }
}
