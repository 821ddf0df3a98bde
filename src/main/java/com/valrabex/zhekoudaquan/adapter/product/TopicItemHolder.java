/*
 * Holder for a single topic row. bindView finds the picture and title inside the relLeft layout,
 * sizes the picture and attaches the click listener. onPositionChanged then loads the topic at
 * position. The stale flag is only stored and returned.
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
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

final class TopicItemHolder extends BaseItemHolder {

	final TopicAdapter adapter;
	private boolean selected;
	private Context context;

	private AsyncImageView pic;
	private TextView title;

	private int imageHeight;
	private ViewGroup root;

	RelativeLayout layout;

	TopicItemHolder(TopicAdapter adapter) {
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
		return R.layout.item_search_topic;
	}

	@Override
	public void bindView(View view) {
		context = view.getContext();
		root = (ViewGroup) view;
		layout = (RelativeLayout) view.findViewById(R.id.relLeft);
		bindItem(layout);
	}

	private void bindItem(View view) {
		pic = (AsyncImageView) view.findViewById(R.id.aivProductPic);
		title = (TextView) view.findViewById(R.id.tvProductName);
		if (imageHeight == 0) {
			// Same formula as the product cells, so topic pictures match product picture height:
			// screenWidth 1080 with dividerHeight 1 gives 407.
			imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
		}
		ViewGroup.LayoutParams lp;
		lp = pic.getLayoutParams();
		if (lp.height != imageHeight) {
			lp.height = imageHeight;
		}
		// The listener goes on the relLeft layout, not on the whole row view passed to bindView.
		view.setOnClickListener(new TopicClickListener(this));
	}

	@Override
	public void onPositionChanged() {
		Topic pdTopic = adapter.getItem(position);
		bindTopic(pdTopic, pic, title);
	}

	private void bindTopic(final Topic topic, AsyncImageView pic, TextView title) {
		// A null topic leaves the previous picture and title in place.
		if (topic != null) {
			pic.loadBackground(topic.getPic(), R.drawable.layer_default_load_img);
			title.setText(topic.getTitle());
		}
	}
}
