/*
 * Shows goods two per row. getCount returns rows while getDataCount returns items, and each row
 * holder splits into two column holders sized by itemWidth and margin. hideImages and showImages
 * flip a flag that the columns read on their next bind.
 */
package com.valrabex.zhekoudaquan.adapter.c;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.goods.GoodThing;

public class GoodThingAdapter extends HolderListAdapter<GoodThing> {
    int itemWidth;
    int margin;
    boolean imagesHidden;

    public GoodThingAdapter(int screenWidth, int columnMargin) {
        // Six margins come out of the width: row padding on both sides plus a left and right
        // margin on each of the two columns. For a width of 1080 and a margin of 10, (1080 - 60) /
        // 2 = 510.
        itemWidth = (screenWidth - columnMargin * 6) / 2;
        margin = columnMargin;
    }

    // 数据条数（getCount 返回的是行数）
    int getDataCount() {
        return super.getCount();
    }

    @Override
    protected ItemHolder createHolder(int itemViewType) {
        return new GoodThingRowViewHolder(this);
    }

    public void hideImages() {
        imagesHidden = true;
        notifyDataSetChanged();
    }

    public void showImages() {
        imagesHidden = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if (count > 0) {
            count += 2;// 每行两个，向上取整，奇数时最后一行右侧为空
            // This equals count / 2 rounded up: 5 items give (7 - 1) / 2 = 3 rows, and 4 items
            // give 2.
            count = (count - 1) / 2;
        }
        return count;
    }
}
