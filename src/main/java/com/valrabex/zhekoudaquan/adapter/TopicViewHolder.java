/*
 * Binds one topic row, which shows either a banner or a normal topic. bindView sizes the picture
 * and the top image to one height derived from the screen width, then looks up the other views.
 * onPositionChanged checks whether the item is a TopicItemBanner. A banner loads only its photo
 * and hides the text, index, like count and favorite views. A normal topic loads its picture,
 * shows its title and like count, and decides the index badge from the user's first-open time,
 * push topics and like state.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.bean.topic.TopicItemBanner;

/**
 * @Description 专题列表ViewHolder
 *
 */
final class TopicViewHolder extends BaseItemHolder {

    private boolean selected;
    final TopicAdapter adapter;

    private ImageView indexView;
    private ImageView favoriteView;
    private TextView likeNumView;
    private View likeNumDiv;
    private TextView titleView;
    private AsyncImageView picView;

    TopicViewHolder(TopicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindView(View row) {
        row.setOnClickListener(new TopicItemClickListener(this));

        picView = (AsyncImageView) row.findViewById(R.id.aivTopicPic);
        // With screenWidth 1080 and dividerHeight 10, h is (1080 - 120) * 0.45 = 432 px, and it is
        // applied to both the picture and the top image so they share one height.
        int h = (int) ((LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 12) * 0.45f);
        ViewGroup.LayoutParams pl = picView.getLayoutParams();
        pl.height = h;
        picView.setLayoutParams(pl);

        final ImageView topHeight = (ImageView) row.findViewById(R.id.ivTop);
        ViewGroup.LayoutParams ph = topHeight.getLayoutParams();
        ph.height = h;
        topHeight.setLayoutParams(ph);

        indexView = (ImageView) row.findViewById(R.id.ivIndex);
        favoriteView = (ImageView) row.findViewById(R.id.ivFavorite);
        likeNumView = (TextView) row.findViewById(R.id.tvLikeNum);
        titleView = (TextView) row.findViewById(R.id.tvTopicTitle);
        likeNumDiv = row.findViewById(R.id.rlLikeNumDiv);

    }

    @Override
    public void setStale(boolean on) {
        selected = on;
    }

    @Override
    public boolean isStale() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_topic;
    }

    @Override public void onPositionChanged() {
        final TopicItem topicItem = adapter.getItem( position );
        // Banners go through loadBackgroundForLayout with the banner photo, while normal topics
        // use loadBackground with the topic picture.
        if(topicItem instanceof TopicItemBanner) {
            TopicItemBanner t = (TopicItemBanner) topicItem;
            picView.loadBackgroundForLayout( t.getPhoto(),
                    R.drawable.layer_default_load_img);
            ViewUtils.hideView(titleView);
            ViewUtils.hideView(indexView);
            ViewUtils.hideView(likeNumDiv);
            ViewUtils.hideView(favoriteView);
        } else {
            picView.loadBackground(
                    topicItem.getPic(), R.drawable.layer_default_load_img
            );
            // The index badge appears only when the topic was updated after the user's first open
            // time, its id is not known to the push manager, and the topic is not liked. For
            // example, a first open time of 100 with an update time of 200, an unknown id and no
            // like shows the badge, and any other combination hides it.
            if (BanTangApp.getUserSession().getFirstOpenTime() < topicItem.getUpdate_time() ) {
                // The numeric id is concatenated onto an empty string to form the String key that
                // hasTopic takes.
                if ( !BanTangApp.getPushManager().hasTopic( "" + topicItem.getId() )
                        && !topicItem.isIslike() ) {
                    ViewUtils.showView(indexView);
                } else {
                    ViewUtils.hideView(indexView);
                }
            } else {
                ViewUtils.hideView(indexView);
            }
            ViewUtils.showView(likeNumDiv);
            likeNumView.setText( topicItem.getLikes() );
            titleView.setText(topicItem.getTitle());
            ViewUtils.showView(titleView);

            // Only liked topics show the favorite icon; the icon resource is set whenever it is
            // shown.
            if ( topicItem.isIslike() ) {
                ViewUtils.showView(favoriteView);
                favoriteView.setImageResource(R.drawable.ic_tip_favorite);
            } else {
                ViewUtils.hideView(favoriteView);
            }
        }
    }
}
