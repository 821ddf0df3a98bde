/*
 * Holder for one two-cell product row. bindView finds both cells once, sizes both pictures to one
 * computed height and attaches the left and right listeners. onPositionChanged then fills the
 * cells from items position * 2 and position * 2 + 1 each time the holder shows a row. The stale
 * flag is only stored and returned.
 */
package com.valrabex.zhekoudaquan.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

final class ProductRowHolder extends BaseItemHolder {

	final ProductAdapter adapter;
	/**
	 * Backs setStale and isStale: whatever its name says, it holds the stale flag.
	 */
	private boolean selected;
	private Context context;

	private AsyncImageView leftPic;
	private TextView leftPrice;
	private TextView leftTitle;
	private AsyncImageView rightPic;
	private TextView rightPrice;
	private TextView rightTitle;

	/**
	 * Picture height shared by both cells, computed once per holder; 0 means not yet computed.
	 */
	private int imageHeight;

	RelativeLayout leftLayout;
	RelativeLayout rightLayout;

	ProductRowHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void setStale(boolean stale) {
		selected = stale;
	}

	@Override
	public boolean isStale() {
		return selected;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_search_product;
	}

	@Override
	public void bindView(View view) {
		context = view.getContext();
		leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
		rightLayout = (RelativeLayout) view.findViewById(R.id.relRight);
		bindLeft(leftLayout);
		bindRight(rightLayout);
	}

	private void bindLeft(View view) {

		leftPic = (AsyncImageView) view.findViewById(R.id.aivProductPic);
		leftPrice = (TextView) view.findViewById(R.id.tvProductPrice);
		leftTitle = (TextView) view.findViewById(R.id.tvProductName);

		if (imageHeight == 0) {
			// Screen width less 30 dividers, scaled by 0.77666664, halved and truncated:
			// screenWidth 1080 and dividerHeight 1 give 1050 * 0.77666664 / 2 = 407.75, stored as
			// 407.
			imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
		}

		ViewGroup.LayoutParams lp;
		lp = leftPic.getLayoutParams();

		// Writes into the picture's existing layout params object rather than setting new params.
		if (lp.height != imageHeight) {
			lp.height = imageHeight;
		}

		view.setOnClickListener(new ProductLeftClickListener(this));
	}

	private void bindRight(View view) {

		rightPic = (AsyncImageView) view.findViewById(R.id.aivProductPic1);
		rightPrice = (TextView) view.findViewById(R.id.tvProductPrice1);
		rightTitle = (TextView) view.findViewById(R.id.tvProductName1);

		// Normally already set by bindLeft, because bindView binds the left cell first.
		if (imageHeight == 0) {
			imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
		}

		ViewGroup.LayoutParams lp;
		lp = rightPic.getLayoutParams();

		if (lp.height != imageHeight) {
			lp.height = imageHeight;
		}

		view.setOnClickListener(new ProductRightClickListener(this));
	}

	@Override
	public void onPositionChanged() {

		// The left index is always even and the right one odd, so row 2 shows items 4 and 5.
		Product pdProduct = adapter.getItem(position * 2);
		Product pdProduct1 = adapter.getItem(position * 2 + 1);

		// INVISIBLE rather than GONE keeps the empty right cell's space in the row.
		if (pdProduct1 == null) {
			rightLayout.setVisibility(View.INVISIBLE);
		} else {
			rightLayout.setVisibility(View.VISIBLE);
		}

		// Both cells are bound even when the right item is null; bindProduct then leaves that
		// cell's old views untouched, and the visibility set above hides them.
		bindProduct(pdProduct, leftPic, leftTitle, leftPrice);
		bindProduct(pdProduct1, rightPic, rightTitle, rightPrice);
	}

	private void bindProduct(final Product pdProduct, AsyncImageView pic,
							 TextView tvTitle, TextView tvPrice) {
		if (pdProduct != null) {
			// The "元" character is removed from the price string before the price goes into the
			// fmt_price format.
			String price = context.getString(R.string.fmt_price, pdProduct.getPrice()
					.replace("元", ""));

			pic.loadBackground(pdProduct.getPic(),
					R.drawable.layer_default_load_img);

			tvTitle.setText(pdProduct.getTitle());
			tvPrice.setText(price);
		}
	}
}
