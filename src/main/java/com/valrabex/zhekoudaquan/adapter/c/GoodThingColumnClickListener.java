/*
 * Reports a click on one column of a goods row. It passes the column's item index, not the row
 * index, to dispatchItemViewClick together with the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.c;

import android.view.View;

class GoodThingColumnClickListener implements View.OnClickListener {
    final GoodThingAdapter goodThingAdapter;
    final GoodThingColumnHolder holder;

    GoodThingColumnClickListener(GoodThingColumnHolder holder, GoodThingAdapter goodThingAdapter) {
        this.holder = holder;
        this.goodThingAdapter = goodThingAdapter;
    }

    @Override
    public void onClick(View v) {
        holder.goodThingAdapter.dispatchItemViewClick(holder.position, v);
    }
}
