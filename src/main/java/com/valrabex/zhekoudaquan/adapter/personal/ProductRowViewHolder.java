/*
 * Row holder that shows two products side by side, each with an image, price, title, date line and
 * selection toggle. bindView runs initLeft and then initRight to find each half's views, size the
 * images and attach the click and toggle listeners. onPositionChanged reads products 2 × position
 * and 2 × position + 1, sets toggle visibility from the adapter's editable flag, and fills each
 * half through bindProduct.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

final class ProductRowViewHolder extends BaseItemHolder {

    final ProductAdapter adapter;

    private Context context;

    private ViewGroup rootView;

    RelativeLayout leftLayout;

    RelativeLayout rightLayout;

    private AsyncImageView leftImage;

    private TextView leftPrice;

    private TextView leftName;

    private TextView leftDarenDes;

    private AsyncImageView rightImage;

    private TextView rightPrice;

    private TextView rightName;

    private TextView rightDarenDes;

    /**
     * Image height shared by both halves; 0 means it has not been computed yet.
     */
    private int imageHeight;

    private ToggleButton leftToggle, rightToggle;

    /**
     * Stale flag set by setStale and returned by isStale.
     */
    private boolean checked;


    ProductRowViewHolder(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A null product leaves that half's views unchanged.
     */
    private void bindProduct(Product product, AsyncImageView imageView, TextView nameView,
                             TextView priceView, TextView darenView) {
        if (product != null) {
            try {
                // The 元 suffix is stripped before formatting with fmt_price. A null price or any
                // formatting error is swallowed, which leaves the previous price text.
                priceView.setText(context.getString(R.string.fmt_price, product.getPrice().replace("元", "")));
            } catch (Exception e) {
            }
            imageView.loadBackground(product.getPic(), R.drawable.layer_default_load_img);
            nameView.setText(product.getTitle());
            // The date string is shown with the fixed suffix 喜欢.
            darenView.setText(product.getDatestr() + " 喜欢");
        }
    }

    private void initLeft(View v) {

        leftImage = (AsyncImageView) v.findViewById(R.id.aivProductPic);
        leftPrice = (TextView) v.findViewById(R.id.tvProductPrice);
        leftName = (TextView) v.findViewById(R.id.tvProductName);
        leftDarenDes = (TextView) v.findViewById(R.id.tvDarenDes);

        leftToggle = (ToggleButton) v.findViewById(R.id.toggleLButton);
        // Toggle clicks go to their own listener, which updates the product's checked state,
        // separately from the half-row click set below.
        leftToggle.setOnClickListener(new ProductCheckListener(this));
        if (imageHeight == 0) {
            // E.g. screenWidth 1080 and dividerHeight 2 give 0.77666664 × (1080 - 60) / 2 ≈ 396
            // after the int cast.
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
        }

        ViewGroup.LayoutParams lp = leftImage.getLayoutParams();
        if (lp.height != imageHeight) {
            lp.height = imageHeight;
        }

        v.setOnClickListener(new ProductItemClickListener(this));
    }

    private void initRight(View v) {

        rightImage = (AsyncImageView) v.findViewById(R.id.aivProductPic1);
        rightPrice = (TextView) v.findViewById(R.id.tvProductPrice1);
        rightName = (TextView) v.findViewById(R.id.tvProductName1);
        rightDarenDes = (TextView) v.findViewById(R.id.tvDarenDes1);

        rightToggle = (ToggleButton) v.findViewById(R.id.toggleRButton);
        rightToggle.setOnClickListener(new ProductCheckRightListener(this));
        // Normally already set by initLeft. Both halves use the same formula, so the height is the
        // same either way.
        if (imageHeight == 0) {
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
        }
        ViewGroup.LayoutParams lp = rightImage.getLayoutParams();
        if (lp.height != imageHeight) {
            lp.height = imageHeight;
        }
        v.setOnClickListener(new ProductRightClickListener(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_like_product;
    }

    @Override
    public void bindView(View v) {
        context = v.getContext();
        rootView = (ViewGroup) v;
        leftLayout = (RelativeLayout) v.findViewById(R.id.relLeft);
        rightLayout = (RelativeLayout) v.findViewById(R.id.relRight);

        initLeft(leftLayout);
        initRight(rightLayout);

    }

    @Override
    public void onPositionChanged() {
        Product leftProduct = adapter.getItem(position * 2);
        Product rightProduct = adapter.getItem(position * 2 + 1);

        // INVISIBLE rather than GONE keeps the right half's space when there is no right product.
        if (rightProduct == null) {
            rightLayout.setVisibility(View.INVISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        // In edit mode both toggles are shown and made clickable; otherwise they are removed from
        // layout with GONE.
        if (adapter.editable) {
            rightToggle.setVisibility(View.VISIBLE);
            leftToggle.setVisibility(View.VISIBLE);
            leftToggle.setClickable(true);
            rightToggle.setClickable(true);
        } else {
            rightToggle.setVisibility(View.GONE);
            leftToggle.setVisibility(View.GONE);
        }

        // A null left product throws before either toggle is set. A null right product throws
        // after the left one is set. Either exception is swallowed, so the affected toggle keeps
        // its earlier state.
        try {
            leftToggle.setChecked(leftProduct.isChecked());
            rightToggle.setChecked(rightProduct.isChecked());
        } catch (Exception e) {
        }

        // Price, name and date are filled only for non-null products, so a hidden right half keeps
        // its old content.
        bindProduct(leftProduct, leftImage, leftName, leftPrice, leftDarenDes);
        bindProduct(rightProduct, rightImage, rightName, rightPrice, rightDarenDes);

    }

    @Override
    public void setStale(boolean stale) {
        checked = stale;
    }

    @Override
    public boolean isStale() {
        return checked;
    }

}
