/*
 * Binds one post card. bindView finds the layout's views once, builds the picture area in code as
 * an image with a tag overlay on top, and attaches one shared click listener to the tappable
 * views. onPositionChanged then refills the card from adapter.getItem(position) each time the row
 * is reused. Only the first picture is shown, at full screen width with a height that keeps its
 * aspect ratio. Tag taps open that tag's post list, and all other taps return to the adapter
 * through dispatchItemViewClick.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.content.Context;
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

// ------------------------------------------------------<< PostViewHolder >>--------------------------------------------------------------
final class PostViewHolder extends BaseItemHolder {

	final PostAdapter				adapter;
	Context context;
	private boolean					selected;
	private View					itemView;

	// 图片 图文部分
	private LinearLayout				picsLayout;
	/**
	 * Created in createPicViews rather than found in the layout; it holds picView underneath and
	 * tagFrame on top.
	 */
	private FrameLayout				picFrame;
	private AsyncImageView				picView;
	private TagFrameView				tagFrame;

	// 内容部分容器
	private LinearLayout				contentLayout;
	private LinearLayout				tagsLayout;

	// 作者部分
	private AsyncImageView				avatarView;
	private TextView					nameView;
	private TextView					timeView;
	private TextView					followView;

	// 内容
	private TextView					contentView;

	// 动态数字栏
	private TextView					commentsView;
	private TextView					shareView;
	private TextView					favoriteView;

	// Tag
    private ImageView choiceIcon, officialIcon;
	TagGroup					tagGroup;

	/**
	 * One processor and one listener per holder, created with the holder itself, so they serve
	 * every row the holder is reused for.
	 */
	private BitmapProcessor	avatarCallback	= new DefaultAvatarProcessor(this);

	private View.OnClickListener	clickListener	= new PostClickListener(this);

	PostViewHolder(PostAdapter adapter) {
		this.adapter = adapter;
	}

	private void bindTagSection(PostInfo item) {
		if (CollectionUtils.isEmpty(item.getTags())) {
			tagsLayout.setVisibility(View.GONE);
		} else {
			bindTags(item.getTags(), true);
			tagsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sizes both the frame and the image to width × height, and calls requestLayout only when a
	 * size actually changes, so a rebind with the same size skips a layout pass.
	 */
	private void bindPicture(String id, String url, List<PostTagInfo> postTagInfoList, int width, int height) {
		ViewGroup.LayoutParams layoutParams = picFrame.getLayoutParams();
		ViewGroup.LayoutParams picFrameLayoutParams = picFrame.getLayoutParams();
		if (width != layoutParams.width || height != layoutParams.height) {
			layoutParams.width = width;
			layoutParams.height = height;
			picFrame.requestLayout();
		}

		layoutParams = picView.getLayoutParams();
		if (width != layoutParams.width || height != layoutParams.height) {
			layoutParams.width = width;
			layoutParams.height = height;
			picView.requestLayout();
		}

		picView.loadBackgroundForLayout(url, R.color.app_bg_border_gray);

		// Clears the previous post's markers before this post's list is set, so a reused row shows
		// only its own tags.
		tagFrame.clearTags();
		tagFrame.getTagManager().setTagInfos(postTagInfoList, false);
		tagFrame.setTag(id);
		tagFrame.setTag(R.id.pimage_id, itemView);

	}

	/**
	 * An empty list or a null first entry falls back to a screen-width square with no image.
	 */
	private void bindPictures(String id, List<Picture> pictures) {
		if (CollectionUtils.isEmpty(pictures)) {
			bindPicture(id, null, null, LayoutConstants.screenWidth, LayoutConstants.screenWidth);
		} else {
			Picture picture = pictures.get(0);
			if (null == picture) {
				bindPicture(id, null, null, LayoutConstants.screenWidth, LayoutConstants.screenWidth);
			} else {
				int height;
				// Keeps the aspect ratio at full screen width. With screenWidth 1080 and an
				// 800×600 picture, the ratio is 1.333 and the height is 810. A zero or negative
				// dimension gives a square instead, which also avoids dividing by zero.
				if (picture.getWidth() > 0 && picture.getHeight() > 0){
					height = (int) (LayoutConstants.screenWidth / (picture.getWidth() * 1f / picture.getHeight()));
				} else {
					height = LayoutConstants.screenWidth;
				}

				bindPicture(id, picture.getUrl(), picture.getTagUploadInfoList(), LayoutConstants.screenWidth, height);
			}
		}
	}

    /**
     * Shows tag names in list order. When clickable, it attaches a listener that maps a tapped
     * name back to its Tag.
     */
    private void bindTags(List<Tag> tags, boolean clickable) {
        
		List<String> strings = new ArrayList<String>();
		for (int i = 0; i < tags.size(); i++) {
			Tag tagCmy = tags.get(i);
			strings.add(tagCmy.getName());
		}
		
        tagGroup.setTags(strings);
        if (clickable) {
            tagGroup.setOnTagClickListener(new TopicTagClickListener(this, tags));
        } else {
        	tagGroup.setOnTagClickListener((OnTagClickListener) null);
        }
        tagGroup.setTagsClickable(true);
	}

	/**
	 * Picks the follow button from the author's attention type. Types 0, 1 and 3 show it with
	 * their own background. Type 2, a missing author (-1) or any other value clears the text and
	 * makes it invisible, which keeps its space in the row.
	 */
	private void bindFollow(PostInfo item) {
        int type = item.getAuthor() != null ? IdConverter.toInt(item.getAuthor().getAttention_type()) : -1;

		switch (type) {
		case 0:
			followView.setBackgroundResource(R.drawable.selecter_normal_follow);
			ViewUtils.showView(followView);
			break;
		case 1:
			followView.setBackgroundResource(R.drawable.selecter_normal_followed);
			ViewUtils.showView(followView);
			break;
		case 2:
			followView.setText("");
			ViewUtils.setViewInvisible(followView);
			break;
		case 3:
			followView.setBackgroundResource(R.drawable.selecter_normal_both_follow);
			ViewUtils.showView(followView);
			break;
		default:
			followView.setText("");
			ViewUtils.setViewInvisible(followView);
			break;
		}

	}

	/**
	 * Builds the picture stack once per holder inside picsLayout. tagFrame is added after picView,
	 * so it is drawn on top.
	 */
	private void createPicViews() {
		picFrame = new FrameLayout(picsLayout.getContext());
		picsLayout.addView(picFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		picView = new AsyncImageView(context);
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		picFrame.addView(picView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		tagFrame = new TagFrameView(picsLayout.getContext());
		picFrame.addView(tagFrame, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void bindView(View convertView) {
		itemView = convertView;
		// Must come before createPicViews, which builds picView from this context.
		context = convertView.getContext();
		picsLayout = (LinearLayout) convertView.findViewById(R.id.linPics);
		createPicViews();

		contentLayout = (LinearLayout) convertView.findViewById(R.id.linContent);
		tagsLayout = (LinearLayout) convertView.findViewById(R.id.linTags);
		avatarView = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
		nameView = (TextView) convertView.findViewById(R.id.tvName);
		timeView = (TextView) convertView.findViewById(R.id.tvTime);
		followView = (TextView) convertView.findViewById(R.id.tvFollow);
		contentView = (TextView) convertView.findViewById(R.id.tvContent);
		commentsView = (TextView) convertView.findViewById(R.id.tvComments);
		shareView = (TextView) convertView.findViewById(R.id.tvShare);
		favoriteView = (TextView) convertView.findViewById(R.id.tvFavorite);
        choiceIcon = (ImageView) convertView.findViewById(R.id.ivChoice);
        officialIcon = (ImageView) convertView.findViewById(R.id.ivOfficial);
		tagGroup = (TagGroup) convertView.findViewById(R.id.tag);

		// All these views share clickListener, so the receiver tells them apart by the view passed
		// with the position.
		avatarView.setOnClickListener(clickListener);
		nameView.setOnClickListener(clickListener);
		followView.setOnClickListener(clickListener);
		commentsView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		favoriteView.setOnClickListener(clickListener);
		picsLayout.setOnClickListener(clickListener);
		contentView.setOnClickListener(clickListener);
		// the praise count (PostItemClickListener's tvLikeNum case)
		convertView.findViewById(R.id.tvLikeNum).setOnClickListener(clickListener);

        // Avatars pass through DefaultAvatarProcessor, so a failed load still yields the circular
        // default.
        avatarView.setLoadListener(avatarCallback);
        avatarView.useBitmaps = true;
		tagGroup.setTagStyle(TitleUtil.getTypeface());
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
		return R.layout.item_choice;
	}

	@Override
	public void onPositionChanged() {
		PostInfo post = adapter.getItem(position);

        // Shows the choice badge only when is_recommend converts to 1.
        if (IdConverter.toInt(post.getIs_recommend()) == 1) {
            choiceIcon.setVisibility(View.VISIBLE);
        } else {
            choiceIcon.setVisibility(View.GONE);
        }

		// Hiding uses GONE, which removes the button's space, unlike the INVISIBLE used in
		// bindFollow.
		if (adapter.followHidden) {
			followView.setVisibility(View.GONE);
		} else {
			bindFollow(post);
		}

        bindTagSection(post);
        avatarView.loadBackground(post.getAuthor() != null ? post.getAuthor().getAvatar() : null, R.drawable.ic_default_avatar);

        if (post.getAuthor() != null && post.getAuthor().checkOfficial()) {
            officialIcon.setVisibility(View.VISIBLE);
        } else {
            officialIcon.setVisibility(View.GONE);
        }

		// Trims the nickname. A missing author or nickname sets null text.
		String nickname = post.getAuthor() != null ? post.getAuthor().getNickname() : null;

		if (nickname != null) {
			nickname = nickname.trim();
		}

		nameView.setText(nickname);
		timeView.setText(post.getDatestr());

		if (StringUtils.isEmpty(post.getContent())) {
			contentView.setText("分享图片");
		} else {
			contentView.setText(post.getContent());
		}

		// A count of "0" is replaced by a word label, and any other string is shown as it is.
		if ("0".equals(post.getDynamic().getComments())) {
			commentsView.setText("评论");
		} else {
			commentsView.setText(post.getDynamic().getComments());
		}

		// A collected post shows the filled icon and its count, even "0". Otherwise "0" becomes
		// the text label and the outline icon is used.
		if (post.getDynamic().is_collect()) {
			TextViewDrawables.setDrawableLeft(favoriteView, R.drawable.ic_community_liked);
			favoriteView.setText(post.getDynamic().getLikes());
		} else {
			if ("0".equals(post.getDynamic().getLikes())) {
				favoriteView.setText("喜欢");
			} else {
				favoriteView.setText(post.getDynamic().getLikes());
			}
			TextViewDrawables.setDrawableLeft(favoriteView, R.drawable.ic_community_like);
		}

		bindPictures(post.getId(), post.getPics());
	}
}
