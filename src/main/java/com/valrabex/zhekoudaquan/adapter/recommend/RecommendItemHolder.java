/*
 * Holder for one recommended-app row. bindView attaches the row click listener and finds the icon,
 * name and description views once. onPositionChanged then fills those views from the item at
 * position. The stale flag is only stored and returned.
 */
package com.valrabex.zhekoudaquan.adapter.recommend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.setting.Recommend;

final class RecommendItemHolder extends BaseItemHolder {

	final RecommendAdapter adapter;
	/**
	 * Holds the stale flag for setStale and isStale, whatever its name says.
	 */
	private boolean selected;
	private Context context;
	private AsyncImageView icon;

	private TextView nameView, descView;

	RecommendItemHolder(RecommendAdapter adapter) {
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
		return R.layout.item_list_recommend;
	}

	@Override
	public void bindView(View view) {
		context = view.getContext();
		// every item in the list receives an OnClickListener.
		view.setOnClickListener(new RecommendClickListener(this));
		icon = (AsyncImageView) view.findViewById(R.id.asyIcon);
		nameView = (TextView) view.findViewById(R.id.tvName);
		descView = (TextView) view.findViewById(R.id.tvDes);
	}

	@Override
	public void onPositionChanged() {
		// Expects getItem to give a non-null Recommend here, because its getters are called
		// without a check.
		Recommend recommend = adapter.getItem(position);
		icon.loadAsBackground(recommend.getIcon());
		nameView.setText(recommend.getAppname());
		descView.setText(recommend.getSlogan());
	}
}
