/*
 * Binds one row of a topic ranking: a rank icon chosen by position, an avatar, the nickname, a
 * heat line built from the participation rate, and a follow button. Avatar and follow taps return
 * to the adapter with the row position. The follow view also carries the user id as its tag for
 * whoever handles that click.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.pimage.BitmapUtils;

// ------------------------------------------------------<< RankViewHolder >>-------------------------------------------------------------------------------
final class RankViewHolder extends BaseItemHolder {

    final TopicRankAdapter adapter;

	private ImageView					rankView;
	private AsyncImageView				avatarView;
	private TextView					nameView, contributeView;
	private View followView;

	RankViewHolder(TopicRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void bindView(View convertView) {
		rankView = (ImageView) convertView.findViewById(R.id.ivRank);
		
		avatarView = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarView.setLoadListener(new RankAvatarProcessor(this));
        avatarView .setOnClickListener(new RankAvatarClickListener(this));
		
		nameView = (TextView) convertView.findViewById(R.id.tvName);
		
		contributeView = (TextView) convertView.findViewById(R.id.tvContribute);
		
		followView = convertView.findViewById(R.id.vFollowState);
		followView.setOnClickListener(new RankFollowClickListener(this));
	}

	/**
	 * Ranking rows keep no stale state, so the flag is ignored and isStale always reports false.
	 */
	@Override
	public void setStale(boolean selected) {
	}

	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_community_topic_rank_item;
	}

	@Override
	public void onPositionChanged() {
		Author item = adapter.getItem(position);
        // A 0 result means no icon for this position, so the image is cleared rather than left
        // over from a recycled row.
        int resId = BitmapUtils.getTopicRankIcon(position);
        if (resId == 0) {
            rankView.setImageDrawable(null);
        } else {
            rankView.setImageResource(resId);
        }
		avatarView.loadBackgroundForLayout(item.getAvatar(), R.drawable.ic_default_avatar_circle);
		nameView.setText(item.getNickname());
		contributeView.setText("好物热度: " + item.getPart_in_rate());
		followView.setTag(item.getUser_id());
        // Each of the three follow states gets its own background and stays clickable. Any other
        // state removes the background and turns clicks off, so RankFollowClickListener does not
        // fire.
        if(item.isFollowNone()){
            followView.setClickable(true);
            followView.setBackgroundResource(R.drawable.selecter_normal_follow);
        } else if (item.isFollowAlready()) {
            followView.setClickable(true);
            followView.setBackgroundResource(R.drawable.selecter_normal_followed);
        } else if (item.isFollowBoth()) {
            followView.setClickable(true);
            followView.setBackgroundResource(R.drawable.selecter_normal_both_follow);
        } else {
            followView.setClickable(false);
            followView.setBackgroundDrawable(null);
        }
	}
}
