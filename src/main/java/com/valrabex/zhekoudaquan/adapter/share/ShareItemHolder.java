/*
 * Holder for one row of up to four share channels. bindView finds the four channel text views and
 * gives each its own listener. onPositionChanged works out the row's four channel indices, stores
 * them for the listeners and binds each slot, hiding slots past the end of the list. isStale
 * always returns false.
 */
package com.valrabex.zhekoudaquan.adapter.share;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;

final class ShareItemHolder extends BaseItemHolder {

	final ShareAdapter adapter;
	/**
	 * Channel indices of the four slots, set in onPositionChanged and read by the slot listeners
	 * at click time.
	 */
	int position1;
	int position2;
	int position3;
	int position4;

	private TextView channelView1;
	private TextView channelView2;
	private TextView channelView3;
	private TextView channelView4;

	ShareItemHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void setStale(boolean stale) {}

	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_share_dynamic_item;
	}

	@Override
	public void bindView(View view) {
		channelView1 = (TextView) view.findViewById(R.id.tvChannel1);
		channelView1.setOnClickListener(new ShareChannel1ClickListener(this));
		channelView2 = (TextView) view.findViewById(R.id.tvChannel2);
		channelView2.setOnClickListener(new ShareChannel2ClickListener(this));
		channelView3 = (TextView) view.findViewById(R.id.tvChannel3);
		channelView3.setOnClickListener(new ShareChannel3ClickListener(this));
		channelView4 = (TextView) view.findViewById(R.id.tvChannel4);
		channelView4.setOnClickListener(new ShareChannel4ClickListener(this));
	}

	@Override
	public void onPositionChanged() {
		// With 6 channels, row 1 gives indices 4, 5, 6 and 7; isValidPosition rejects 6 and 7, so
		// those slots get null and are hidden.
		position1 = position * ShareAdapter.PAGE_SIZE;
		ShareChannel shareChannel1 = adapter.isValidPosition(position1) ? adapter.getItem(position1) : null;

		bindChannel(shareChannel1, channelView1);
		position2 = position * ShareAdapter.PAGE_SIZE + 1;
		ShareChannel shareChannel2 = adapter.isValidPosition(position2) ? adapter
				.getItem(position2) : null;
		bindChannel(shareChannel2, channelView2);
		position3  = position * ShareAdapter.PAGE_SIZE + 2;
		ShareChannel shareChannel3 = adapter.isValidPosition(position3) ? adapter
				.getItem(position3) : null;
		bindChannel(shareChannel3, channelView3);
		position4 = position * ShareAdapter.PAGE_SIZE + 3;
		ShareChannel shareChannel4 = adapter.isValidPosition(position4) ? adapter
				.getItem(position4) : null;
		bindChannel(shareChannel4, channelView4);
	}

	private void bindChannel(ShareChannel shareChannel, TextView channelView) {
		// Clearing the icon and text as well as hiding the view keeps a reused slot from holding
		// the previous channel's content; a non-null channel gets its icon above the text.
		if (shareChannel == null) {
			ViewUtils.hideView((View) channelView);
			channelView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			channelView.setText("");
		} else {
			// setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable
			// top, Drawable right, Drawable bottom)
			channelView
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							channelView.getContext().getResources()
									.getDrawable(shareChannel.getIconRes()),
							null, null);
			channelView.setText(shareChannel.getName());
			ViewUtils.showView((View) channelView);
		}
	}
}
