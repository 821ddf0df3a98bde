/*
 * Manages one half of a goods row. The constructor installs the click listener and sizes the
 * column and a square photo from the adapter's itemWidth and margin. bindPosition then fills or
 * hides the column for one item index. GoodThingRowViewHolder creates two of these and passes them
 * indices 2 * row and 2 * row + 1.
 */
package com.valrabex.zhekoudaquan.adapter.c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.goods.GoodThing;

class GoodThingColumnHolder {

    int position;
    final GoodThingAdapter goodThingAdapter;
    private View rootView;
    private AsyncImageView icon;
    private TextView titleText;
    private TextView priceText;

    protected GoodThingColumnHolder(GoodThingAdapter goodThingAdapter, View rootView) {
        this.goodThingAdapter = goodThingAdapter;
        this.rootView = rootView;
        rootView.setOnClickListener(new GoodThingColumnClickListener(this, goodThingAdapter));
        // The layout params are cast to LinearLayout.LayoutParams, so the column and photo must
        // sit in LinearLayouts. The margins set here are among the six that GoodThingAdapter
        // subtracts when computing itemWidth.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.width = goodThingAdapter.itemWidth;
        layoutParams.leftMargin = goodThingAdapter.margin;
        layoutParams.rightMargin = goodThingAdapter.margin;

        icon = (AsyncImageView) rootView.findViewById(R.id.aivPhoto);
        LinearLayout.LayoutParams lpIcon = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // Setting both sides to itemWidth keeps the photo square.
        lpIcon.width = goodThingAdapter.itemWidth;
        lpIcon.height = goodThingAdapter.itemWidth;

        titleText = (TextView) rootView.findViewById(R.id.tvName);
        priceText = (TextView) rootView.findViewById(R.id.tvPrice);
    }

    /**
     * 绑定数据
     */
    protected void bindPosition(int pos) {
        this.position = pos;
        // An index at or past getDataCount occurs only for the right column of the last row when
        // the item count is odd. That column is hidden and its photo reset instead of reading an
        // item.
        GoodThing goodThing = pos < goodThingAdapter.getDataCount() ? goodThingAdapter.getItem(pos) : null;
        if (goodThing == null) {
            ViewUtils.hideView(rootView);
            icon.reset(true);
        } else {
            // With images hidden, the photo is reset rather than loaded, so a recycled column does
            // not keep an old picture.
            if (goodThingAdapter.imagesHidden) {
                icon.reset(true);
            } else {
                icon.loadBackgroundForLayout(goodThing.getPic(), R.color.app_bg_image_gray);
            }
            titleText.setText(goodThing.getTitle());
            priceText.setText(goodThing.getPrice());
            ViewUtils.showView(rootView);
        }
    }

}
