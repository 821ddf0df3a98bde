/*
 * Lays a flat list of products out in rows of two, sizing each cell from the list width and the
 * margin.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.ProductItem;

public class ProductAdapter extends HolderListAdapter<ProductItem> {
    int itemWidth;
    int margin;

    public ProductAdapter(int listWidth , int layoutMargin) {
        // Each row has padding on both sides plus left and right margins on both cells, six
        // margins in all. A width of 720 with a margin of 10 gives cells of (720 - 60) / 2 = 330.
        this.itemWidth = (listWidth - (layoutMargin * 3 * 2)) / 2;
        this.margin = layoutMargin;
    }

    // 商品的实际数量（未按行合并）
    int getDataCount() {
        return super.getCount();
    }

    @Override
    protected ItemHolder createHolder(int index) {
        return new ProductViewHolder(this);
    }

    /**
     * The row count is the product count halved and rounded up: 5 products give (5 + 2 - 1) / 2 =
     * 3 rows, 4 give 2, and none give 0.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        if(count > 0) {
            count += 2;//每行两个商品，向上取整
            return (count - 1) / 2;
        }
        return 0;
    }
}
