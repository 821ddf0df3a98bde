/*
 * Fills one category cell with its icon and its Chinese and English names. It also shows or hides
 * two divider lines based on the cell's position, treating the list as two cells per row. bindView
 * must run before onPositionChanged so the view fields are set.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Category;

final class CategoryViewHolder extends BaseItemHolder{

    final CategoryAdapter categoryAdapter;
    private Context context;
    private AsyncImageView icon;
    private TextView cnNameText;
    private TextView enNameText;
    private View topLine;
    private View leftLine;
    /**
     * Holds only the stale flag from setStale and isStale.
     */
    private boolean checked;

    CategoryViewHolder(CategoryAdapter categoryAdapter) {
        super();
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void bindView(View rootView) {
        context = rootView.getContext();
        icon = (AsyncImageView) rootView.findViewById(R.id.ivCatogery);
        cnNameText = (TextView) rootView.findViewById(R.id.tvCnName);
        enNameText = (TextView) rootView.findViewById(R.id.tvEnName);
        topLine = rootView.findViewById(R.id.vTopLine);
        leftLine = rootView.findViewById(R.id.vLeftLine);
    }

    @Override
    public void setStale(boolean stale) {
        checked = stale;
    }

    @Override
    public boolean isStale() {
        return checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catogery;
    }

    @Override
    public void onPositionChanged() {
        Category category = categoryAdapter.getItem(position);
        icon.loadAsBackground(category.getIcon());
        cnNameText.setText(category.getName());
        enNameText.setText(category.getEn_name());
        // The last two positions drop the top line. With 6 items, positions 4 and 5 hide it; with
        // 5 items, positions 3 and 4 do.
        if (position == categoryAdapter.getCount() - 2 || position == categoryAdapter.getCount() - 1) {
            topLine.setVisibility(View.GONE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        // Odd positions, the second cell of each pair, hide the left line. For example, position 3
        // hides it and position 2 shows it.
        if(position % 2 == 1){
            leftLine.setVisibility(View.GONE);
        }else{
            leftLine.setVisibility(View.VISIBLE);
        }
    }
}
