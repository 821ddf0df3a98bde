/*
 * Binds one post row of the topic list. bindView looks up the row's views once, builds the picture
 * frame in code, and wires one shared click listener and the circular avatar processor.
 * onPositionChanged then fetches the PostInfo at the current position from PostAdapter and fills
 * the author, follow state, buy button, recommendation mark, tags, counters and first picture.
 * Clicks go to the adapter's item-view dispatch, and tag clicks go to TagClickListener, which
 * reads context and tagGroup from this holder.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.OnTagClickListener;
import com.rentalor.view.TagGroup;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.Picture;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.PostTagInfo;
import com.valrabex.zhekoudaquan.bean.community.Tag;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴子列表Item
 *
 */
final class PostViewHolder extends BaseItemHolder {

    /**
     * Taken from the bound view in bindView; the picture views, the avatar callback and the tag
     * listener all use it.
     */
    Context context;
    final PostAdapter adapter;

    private View itemView;
    private LinearLayout contentLayout;
    private LinearLayout picsLayout;
    private LinearLayout tagsLayout;

    private AsyncImageView avatar;
    private FrameLayout picFrame;
    private AsyncImageView picImage;
    private TagFrameView tagFrame;

    /**
     * Package-visible so TagClickListener can get a context from it for analytics.
     */
    TagGroup tagGroup;

    private TextView name;
    private TextView follow;
    private TextView content;
    private TextView comments;
    private TextView buy;
    private TextView favorite;
    private TextView bottomTime;
    private ImageView choice;
    private ImageView official;

    PostViewHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Hides the whole tags area when the post has no tags; otherwise it fills the tag group with
     * clickable tags and shows it.
     */
    private void bindTags(PostInfo post) {
        if (CollectionUtils.isEmpty(post.getTags())) {
            tagsLayout.setVisibility(View.GONE);
        } else {
            bindTagGroup(post.getTags(), true);
            tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the frame and the image to picWidth by picHeight, calling requestLayout only when a
     * size changed, so rebinding a picture of the same size skips a layout pass. It then loads the
     * URL over a gray placeholder and resets the tag overlay with this post's tag infos.
     */
    private void bindPicture(String id, String picUrl, List<PostTagInfo> tags, int picWidth, int picHeight) {

        ViewGroup.LayoutParams frameLayoutParams = picFrame.getLayoutParams();
        frameLayoutParams = picFrame.getLayoutParams();
        if (picWidth != frameLayoutParams.width || picHeight != frameLayoutParams.height) {
            frameLayoutParams.width = picWidth;
            frameLayoutParams.height = picHeight;
            picFrame.requestLayout();
        }

        ViewGroup.LayoutParams layoutParams = picImage.getLayoutParams();
        if (picWidth != layoutParams.width || picHeight != layoutParams.height) {
            layoutParams.width = picWidth;
            layoutParams.height = picHeight;
            picImage.requestLayout();
        }
        picImage.loadBackgroundForLayout(picUrl, R.color.app_bg_border_gray);


        tagFrame.clearTags();
        tagFrame.getTagManager().setTagInfos(tags, false);
        // The plain tag holds the post id, and the keyed tag under R.id.pimage_id holds the row
        // view; the two slots do not overwrite each other.
        tagFrame.setTag(id);
        tagFrame.setTag(R.id.pimage_id, itemView);
    }

    /**
     * Sizes from the first picture only: full screen width, with the height scaled by its aspect
     * ratio. For example, width 1080 with an 800x600 picture gives a ratio of 1.333 and a height
     * of 810.
     */
    private void bindPictureRow(String id, List<Picture> pics) {
        if (CollectionUtils.isEmpty(pics)) {
            // With no pictures, the frame still takes a square slot of screenWidth by screenWidth
            // and loads a null URL.
            bindPicture(id, null, null, LayoutConstants.screenWidth, LayoutConstants.screenWidth);
        } else {
            Picture picture = pics.get(0);
            if (null == picture) {
                bindPicture(id, null, null, LayoutConstants.screenWidth, LayoutConstants.screenWidth);
            } else {
                int height = LayoutConstants.screenWidth;
                // Non-positive dimensions would divide by zero or give a negative height, so the
                // square default is kept.
                if (picture.getWidth() > 0 && picture.getHeight() > 0) {
                    float ratio = (float) (1.0f * picture.getWidth() / picture.getHeight());
                    height = (int) (LayoutConstants.screenWidth / ratio);
                }
                bindPicture(id, picture.getUrl(), picture.getTagUploadInfoList(), LayoutConstants.screenWidth, height);
            }
        }
    }

    /**
     * Tag names are shown in list order; the Tag list itself goes to the listener, so a clicked
     * name can be mapped back to its id.
     */
    private void bindTagGroup(List<Tag> praseTags, boolean clickable) {
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < praseTags.size(); i++) {
            tags.add(praseTags.get(i).getName());
        }
        tagGroup.setTags(tags);
        if (clickable) {
            tagGroup.setOnTagClickListener(new TagClickListener(this, praseTags));
        } else {
            tagGroup.setOnTagClickListener((OnTagClickListener) null);
        }
        tagGroup.setTagsClickable(true);
    }

    /**
     * A missing author maps to -1, which falls into default and hides the button just as state 2
     * does. States 0, 1 and 3 pick the follow, followed and both-follow backgrounds.
     */
    private void bindFollow(PostInfo post) {
        int follwState = post.getAuthor() != null ? IdConverter.toInt(post.getAuthor().getAttention_type()) : -1;
        switch (follwState) {
            case 0:
                follow.setBackgroundResource(R.drawable.selecter_normal_follow);
                ViewUtils.showView(follow);
                break;
            case 1:
                follow.setBackgroundResource(R.drawable.selecter_normal_followed);
                ViewUtils.showView(follow);
                break;
            case 2:
                follow.setText("");
                ViewUtils.hideView(follow);
                break;
            case 3:
                follow.setBackgroundResource(R.drawable.selecter_normal_both_follow);
                ViewUtils.showView(follow);
                break;
            default:
                follow.setText("");
                ViewUtils.hideView(follow);
                break;
        }
    }

    /**
     * Stacks the tag overlay on top of the image inside one FrameLayout, each screen width minus
     * 20dp wide; picsLayout and context must already be set.
     */
    private void createPicViews() {
        picFrame = new FrameLayout(picsLayout.getContext());
        picsLayout.addView(picFrame, new LinearLayout.LayoutParams(LayoutConstants.screenWidth - DensityUtils.dpToPx(20.0F), LinearLayout.LayoutParams.WRAP_CONTENT));

        picImage = new AsyncImageView(context);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picFrame.addView(picImage, new FrameLayout.LayoutParams(LayoutConstants.screenWidth - DensityUtils.dpToPx(20.0F), FrameLayout.LayoutParams.WRAP_CONTENT));

        tagFrame = new TagFrameView(picsLayout.getContext());
        picFrame.addView(tagFrame, new FrameLayout.LayoutParams(LayoutConstants.screenWidth - DensityUtils.dpToPx(20.0F), FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindView(View view) {
        itemView = view;
        context = view.getContext();
        picsLayout = (LinearLayout) view.findViewById(R.id.linPics);
        // Must come after the picsLayout lookup and the context assignment above, because
        // createPicViews uses both.
        createPicViews();
        contentLayout = (LinearLayout) view.findViewById(R.id.linContent);
        tagsLayout = (LinearLayout) view.findViewById(R.id.linTags);

        avatar = (AsyncImageView) view.findViewById(R.id.aivAvatar);

        name = (TextView) view.findViewById(R.id.tvName);
        follow = (TextView) view.findViewById(R.id.tvFollow);
        content = (TextView) view.findViewById(R.id.tvContent);
        comments = (TextView) view.findViewById(R.id.tvComments);
        bottomTime = (TextView) view.findViewById(R.id.tvBottomTime);
        buy = (TextView) view.findViewById(R.id.tvBuy);
        favorite = (TextView) view.findViewById(R.id.tvFavorite);
        choice = (ImageView) view.findViewById(R.id.ivChoice);
        official = (ImageView) view.findViewById(R.id.ivOfficial);

        tagGroup = (TagGroup) view.findViewById(R.id.tag);

        // One listener reports the clicked view itself, so the adapter side tells apart avatar,
        // name, follow, comments, buy, favorite, pictures and content by view.
        avatar.setOnClickListener(clickListener);
        name.setOnClickListener(clickListener);
        follow.setOnClickListener(clickListener);

        comments.setOnClickListener(clickListener);
        buy.setOnClickListener(clickListener);
        favorite.setOnClickListener(clickListener);

        picsLayout.setOnClickListener(clickListener);
        content.setOnClickListener(clickListener);

        avatar.setLoadListener(imageCallback);
        avatar.useBitmaps = true;

        tagGroup.setTagStyle(TitleUtil.getTypeface());
    }

    /**
     * Field initializers run at construction, before bindView, so these listeners exist when
     * bindView attaches them.
     */
    private BitmapProcessor imageCallback = new PostImageCallback(this);

    private View.OnClickListener clickListener = new PostClickListener(this);

    /**
     * Stores whatever setStale receives, and isStale returns it.
     */
    private boolean selected;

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
        return R.layout.item_topic_post;
    }

    @Override
    public void onPositionChanged() {
        // Every view is rewritten here, so a recycled holder shows nothing left over from its
        // previous post.
        PostInfo post = adapter.getItem(position);
        // With no linked products, the buy button is gray, unclickable and has no cart icon;
        // otherwise it is red with the cart icon. Clickability is set in both branches because
        // holders are reused.
        if (CollectionUtils.isEmpty(post.getProduct())) {
            buy.setText("暂无链接");
            buy.setTextColor(Color.parseColor("#adadad"));
            buy.setClickable(false);
            TextViewDrawables.setDrawableLeft(buy, R.drawable.background_transparent);
        } else {
            TextViewDrawables.setDrawableLeft(buy, R.drawable.ic_topic_post_cart);
            buy.setClickable(true);
            buy.setTextColor(Color.parseColor("#ec5252"));
            buy.setText("购买");
        }
        // Only an is_recommend value that converts to 1 shows the recommendation mark.
        int choiceId = IdConverter.toInt(post.getIs_recommend());
        if (choiceId == 1) {
            choice.setVisibility(View.VISIBLE);
        } else {
            choice.setVisibility(View.GONE);
        }

        if (adapter.hideFollow) {
            follow.setVisibility(View.GONE);
        } else {
            bindFollow(post);
        }
        bindTags(post);
        avatar.loadBackground(post.getAuthor() != null ? post.getAuthor().getAvatar() : null, R.drawable.ic_default_avatar);
        if (post.getAuthor() != null && post.getAuthor().checkOfficial()) {
            official.setVisibility(View.VISIBLE);
        } else {
            official.setVisibility(View.GONE);
        }
        String nickname = post.getAuthor() != null ? post.getAuthor().getNickname() : null;
        if (nickname != null) {
            nickname = nickname.trim();
        }
        name.setText(nickname);
        bottomTime.setText("发布于 " + post.getDatestr());
        if (StringUtils.isEmpty(post.getContent())) {
            content.setText("分享图片");
        } else {
            content.setText(post.getContent());
        }
        // Only a count string of exactly "0" is replaced by a label; any other string is shown as
        // it is.
        if ("0".equals(post.getDynamic().getComments())) {
            comments.setText("评论");
        } else {
            comments.setText(post.getDynamic().getComments());
        }
        // A liked post always shows its like count, even "0", with the liked icon; an unliked post
        // shows the label in place of "0".
        if (post.getDynamic().is_collect()) {
            TextViewDrawables.setDrawableLeft(favorite, R.drawable.ic_community_liked);
            favorite.setText(post.getDynamic().getLikes());
        } else {
            if ("0".equals(post.getDynamic().getLikes())) {
                favorite.setText("喜欢");
            } else {
                favorite.setText(post.getDynamic().getLikes());
            }
            TextViewDrawables.setDrawableLeft(favorite, R.drawable.ic_community_like);
        }

        // Only the first picture of the list is displayed.
        bindPictureRow(post.getId(), post.getPics());
    }
}
