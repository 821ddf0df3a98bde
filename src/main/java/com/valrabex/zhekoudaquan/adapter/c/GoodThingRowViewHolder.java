/*
 * Binds one row of the two-column goods grid by delegating to a left and a right
 * GoodThingColumnHolder. bindView pads the row by the adapter margin and creates both columns, so
 * it must run before onPositionChanged.
 */
package com.valrabex.zhekoudaquan.adapter.c;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.zhekoudaquan.R;

final class GoodThingRowViewHolder extends BaseItemHolder {

    final GoodThingAdapter goodThingAdapter;
    private GoodThingColumnHolder leftColumn;
    private GoodThingColumnHolder rightColumn;

    GoodThingRowViewHolder(GoodThingAdapter goodThingAdapter) {
        super();
        this.goodThingAdapter = goodThingAdapter;
    }

    @Override
    public void bindView(View rootView) {
        rootView.setPadding(goodThingAdapter.margin, goodThingAdapter.margin, goodThingAdapter.margin, goodThingAdapter.margin);
        leftColumn = new GoodThingColumnHolder(goodThingAdapter, rootView.findViewById(R.id.flDivLeft));
        rightColumn = new GoodThingColumnHolder(goodThingAdapter, rootView.findViewById(R.id.flDivRight));
    }

    @Override
    public void setStale(boolean stale) {}

    @Override
    public boolean isStale() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_good_things_category_item;
    }

    @Override
    public void onPositionChanged() {
        // Row 2 binds items 4 and 5. A column hides itself when its index reaches the item count.
        leftColumn.bindPosition(position * 2);
        rightColumn.bindPosition(position * 2 + 1);
    }

}
