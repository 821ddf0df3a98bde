/*
 * Binds one category row. bindView looks up the icon, the Chinese and English name views and two
 * divider lines. onPositionChanged fills them from the Category at the holder's position, hides
 * dividers according to the position, and schedules a delayed debug log of the icon's size.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Category;

/**
 * @Description 分类列表ViewHolder
 */
final class CategoryHolder extends BaseItemHolder {

    private boolean selected;
    final CategoryAdapter adapter;

    /**
     * Package-visible so SizeLogRunnable can read its width and height.
     */
    AsyncImageView iconView;
    private TextView cnNameView;
    private TextView enNameView;
    private View topLineView;
    private View leftLineView;
    private Context context;

    CategoryHolder(CategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindView(View row) {
        context = row.getContext();
        iconView = (AsyncImageView) row.findViewById(R.id.ivCatogery);
        cnNameView = (TextView) row.findViewById(R.id.tvCnName);
        enNameView = (TextView) row.findViewById(R.id.tvEnName);
        topLineView = row.findViewById(R.id.vTopLine);
        leftLineView = row.findViewById(R.id.vLeftLine);
    }

    @Override
    public void setStale(boolean on) {
        selected = on;
    }

    @Override
    public boolean isStale() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catogery;
    }

    @Override
    public void onPositionChanged() {
        final Category category = adapter.getItem(position);

        iconView.loadAsBackground(category.getIcon()
        );
        // Posted with a one-second delay, so the logged size is read some time after binding
        // instead of during it.
        iconView.postDelayed(new SizeLogRunnable(this), 1000);
        cnNameView.setText(category.getName());
        enNameView.setText(category.getEn_name());
        // With 10 items, getCount() - 2 is 8, so positions 8 and 9 hide the top line; other
        // positions leave it as it is.
        if (position == adapter.getCount() - 2
                || position == adapter.getCount() - 1) {
            // 最后两个不显示上线
            topLineView.setVisibility(View.GONE);
        }
        // Odd positions, such as 1, 3 and 5, hide the left line; even positions leave it
        // unchanged.
        if ( position % 2 == 1 ) {
            leftLineView.setVisibility( View.GONE );
        }
    }
}
