/*
 * Binds one comment row. bindView looks up the child views once and attaches the click listeners,
 * and onPositionChanged fills them from adapter.getItem(position) each time the row is reused.
 * Taps on the row, avatar, nickname, product card or reply mention all go back through
 * adapter.dispatchItemViewClick with the position and a view, and the receiver tells the targets
 * apart by that view. bindView must run before onPositionChanged, because the latter writes to the
 * fields that bindView sets.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Comments;

// ------------------------------------------------------<< CommentViewHolder >>--------------------------------------------------------------
final class CommentViewHolder extends BaseItemHolder {

	final CommentAdapter			adapter;

	private boolean					selected;

	private View					dividerView;

	private AsyncImageView			avatarView;
	private TextView				nicknameView, timeView;
	TextView						contentView;

	private RelativeLayout			productLayout;
	private AsyncImageView			productImageView;
	private TextView				productNameView, productPriceView;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

    private Context context;
	@Override
	public void bindView(View convertView) {
		context = convertView.getContext();

		convertView.setOnClickListener(new CommentItemClickListener(this));

		avatarView = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarView.setLoadListener(new CircleAvatarProcessor(this));
		nicknameView = (TextView) convertView.findViewById(R.id.tvNickname);
		timeView = (TextView) convertView.findViewById(R.id.tvTime);
		contentView = (TextView) convertView.findViewById(R.id.tvContent);
		dividerView = convertView.findViewById(R.id.viewLine);
		productLayout = (RelativeLayout) convertView.findViewById(R.id.relProduct);
		productImageView = (AsyncImageView) convertView.findViewById(R.id.asyProduct);
		productNameView = (TextView) convertView.findViewById(R.id.tvProductName);
		productPriceView = (TextView) convertView.findViewById(R.id.tvProductPrice);

		productLayout.setOnClickListener(new CommentProductClickListener(this));
		
		avatarView.setOnClickListener(new CommentAvatarClickListener(this));
		nicknameView.setOnClickListener(new CommentNicknameClickListener(this));

	}

	@Override
	public void setStale(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isStale() {
		return selected;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_post_comment;
	}

	@Override
	public void onPositionChanged() {
		// Hides the divider only on the last row. With five comments, position 4 is invisible and
		// positions 0–3 are visible. Both branches are set because a recycled view keeps its old
		// visibility.
		if (position == adapter.getCount() - 1) {
			dividerView.setVisibility(View.INVISIBLE);
		} else {
			dividerView.setVisibility(View.VISIBLE);
		}
		Comments comments = adapter.getItem(position);
		avatarView.useBitmaps = true;
		avatarView.loadBackground(comments.getAvatar(), R.drawable.ic_default_avatar);
		nicknameView.setText(comments.getUsername());
		timeView.setText(comments.getDatestr());
		
		// A reply mention is drawn only when at_user exists and has a non-empty nickname.
		// Otherwise the plain content is shown.
		if(null == comments.getAt_user() || StringUtils.isEmpty(comments.getAt_user().getNickname())){
			contentView.setText(comments.getConent());
		}else{
			// For nickname "amy" the prefix is the two-character reply label, a space, "@amy" and
			// a space, 8 characters in all. The spans over 3..8 therefore cover "@amy " and skip
			// the label.
			String prefix = "回复 @"+comments.getAt_user().getNickname()+" ";
			String mConent = prefix + comments.getConent();
            SpannableString spannableString = new SpannableString(mConent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, prefix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MentionSpan(this, mConent), 3, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod passes touches on the text to its clickable spans, so MentionSpan
            // can receive the tap.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spannableString);
		}

		 // The product card appears only when a product with a non-empty url is attached. Only its
		 // pic, title and price are displayed.
		 if (comments.getProduct() != null && !StringUtils.isEmpty(comments.getProduct().getUrl())) {
			 productImageView.loadBackground(comments.getProduct().getPic(), R.drawable.layer_gray_and_border);
			 productNameView.setText(comments.getProduct().getTitle());
			 productPriceView.setText(comments.getProduct().getPrice());
			 ViewUtils.showView(productLayout);
		 } else {
			 ViewUtils.hideView(productLayout);
		 }
	}
}
