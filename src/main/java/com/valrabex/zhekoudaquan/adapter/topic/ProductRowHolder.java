/*
 * Holds one product cell inside a two-cell row. The constructor sizes the cell and its square
 * cover to the adapter's itemWidth and attaches the cover, like and buy listeners. bind fills the
 * cell from the product at a flat data position, or hides the cell when that position has no
 * product.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.ProductItem;

class ProductRowHolder {

    final ProductAdapter adapter;
    private View itemView;
    private FrameLayout coverDiv;
    private AsyncImageView photo;
    private TextView title;
    private TextView price;
    TextView likeText;
    private FrameLayout likeDiv;
    private FrameLayout buyDiv;
    /**
     * The flat product index, set by bind and read by the click listeners when a click happens.
     */
    int position;

    protected ProductRowHolder(ProductAdapter adapter_, View itemView) {
        adapter = adapter_;
        this.itemView = itemView;
        // The cast requires the cell's parent to supply margin layout params; the cell gets the
        // computed width and the adapter margin on both sides.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        layoutParams.leftMargin = adapter.margin;
        layoutParams.rightMargin = adapter.margin;

        coverDiv = (FrameLayout) itemView.findViewById(R.id.flCoverDiv);
        layoutParams = (ViewGroup.MarginLayoutParams) coverDiv.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        layoutParams.height = adapter.itemWidth;
        coverDiv.setOnClickListener(new CoverClickListener(this, adapter_));

        photo = (AsyncImageView) itemView.findViewById(R.id.aivPhoto);
        layoutParams = (ViewGroup.MarginLayoutParams) photo.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        layoutParams.height = adapter.itemWidth;

        title = (TextView) itemView.findViewById(R.id.tvName);
        price = (TextView) itemView.findViewById(R.id.tvPrice);
        likeText = (TextView) itemView.findViewById(R.id.tvLike);

        likeDiv = (FrameLayout) itemView.findViewById(R.id.flLikeDiv);
        likeDiv.setOnClickListener(new LikeClickListener(this, adapter_));

        buyDiv = (FrameLayout) itemView.findViewById(R.id.flBuyDiv);
        buyDiv.setOnClickListener(new BuyClickListener(this, adapter_));
    }


    protected void bind(int pos) {
        position = pos;
        ProductItem item = null;
        // Checks against the real product count, not the row count. With an odd count, the last
        // row's right cell (index 5 of 5 products, for example) has no product, so it is hidden
        // and its photo is reset.
        if (pos < adapter.getDataCount()) {
            item = adapter.getItem(pos);
        }
        if (null == item) {
            ViewUtils.hideView(itemView);
            photo.reset(true);
        } else {
            photo.loadBackgroundForLayout(item.getPicItemFirst(), R.color.app_bg_image_gray);
            title.setText(item.getTitle());
            price.setText(item.getLocalPriceRmb());
            // The like text's selected state mirrors whether the product is liked, and a count of
            // "0" is replaced by the label.
            likeText.setSelected(item.islike());
            likeText.setText("0".equals(item.getLikes()) ? "喜欢" : item.getLikes());
            ViewUtils.showView(itemView);
        }
    }
}
