/*
 * Binds one product row of a dialog list. bindView finds the title, source, price and picture
 * views and routes clicks on the whole row through ProductClickListener. onPositionChanged fills
 * the views from the Product at the current position. bindView must come first so the view fields
 * are set.
 */
package com.valrabex.zhekoudaquan.adapter.b.a;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

final class ProductViewHolder extends BaseItemHolder{

    final ProductAdapter productAdapter;
    private Context context;
    private TextView titleText;
    private TextView comeFromText;
    private TextView priceText;
    private AsyncImageView icon;

    /**
     * Holds only the stale flag from setStale and isStale.
     */
    private boolean checked;

    ProductViewHolder(ProductAdapter productAdapter) {
        super();
        this.productAdapter = productAdapter;
    }

    @Override
    public void bindView(View rootView) {
        context = rootView.getContext();
        titleText = (TextView) rootView.findViewById(R.id.tvProductName);
        comeFromText = (TextView) rootView.findViewById(R.id.tvComeFrom);
        priceText = (TextView) rootView.findViewById(R.id.tvPrice);
        icon = (AsyncImageView) rootView.findViewById(R.id.asyIcon);
        rootView.setOnClickListener(new ProductClickListener(this));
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
        return R.layout.item_dialog_topic_post;
    }

    @Override
    public void onPositionChanged() {
        Product product = productAdapter.getItem(position);
        // The picture is loaded into the icon's background, with layer_gray_and_border passed as
        // the drawable argument. The three text fields are overwritten on every bind, so a
        // recycled row keeps no old text.
        icon.loadBackground(product.getPic(), R.drawable.layer_gray_and_border);
        titleText.setText(product.getTitle());
        comeFromText.setText(product.getCome_from());
        priceText.setText(product.getPrice());
    }

}
