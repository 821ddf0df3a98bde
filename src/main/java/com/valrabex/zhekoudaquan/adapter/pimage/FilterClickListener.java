/*
 * Reports a tap on a filter cover as filter index layoutPosition - 1, which offsets
 * FilterAdapter's leading placeholder; without a listener nothing is reported.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FilterHolder owner;

    FilterClickListener(FilterHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemViewClick(owner.getLayoutPosition() - 1, v);
        }
    }
}
