/*
 * Row holder that shows two posts side by side. bindView finds the left and right halves, then
 * runs initLeft and initRight, which look up each half's views, size the image and attach that
 * half's click listener. onPositionChanged reads posts 2 × position and 2 × position + 1 and fills
 * each half through bindPost. imageHeight is computed once per holder and shared by both halves.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;

final class PostRowViewHolder extends BaseItemHolder {

    final PostAdapter adapter;

    private Context context;

    private ViewGroup rootView;

    RelativeLayout leftLayout;

    RelativeLayout rightLayout;

    private AsyncImageView leftImage;

    private TextView leftTitle;

    private TextView leftComments;

    private TextView leftLikes;

    private AsyncImageView rightImage;

    private TextView rightTitle;

    private TextView rightComments;

    private TextView rightLikes;

    /**
     * Image height shared by both halves; 0 means it has not been computed yet.
     */
    private int imageHeight;

    /**
     * Holds the stale flag set through setStale and returned by isStale.
     */
    private boolean checked;

    PostRowViewHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Fills one half from a post; a null post leaves that half's views as they were.
     */
    private void bindPost(PostInfo info, AsyncImageView imageView, TextView titleView,
                          TextView commentView, TextView likes) {
        if (info != null) {
            // Posts without pictures load the default placeholder layer; otherwise the first
            // picture's URL is used.
            if (CollectionUtils.isEmpty(info.getPics())) {
                imageView.loadBackground("", R.drawable.layer_default_load_img);
            } else {
                imageView.loadBackground(info.getPics().get(0).getUrl(), R.drawable.layer_default_load_img);
            }
            // Empty content is shown as the fixed caption 分享图片.
            if (StringUtils.isEmpty(info.getContent())) {
                titleView.setText("分享图片");
            } else {
                titleView.setText(info.getContent());
            }

            commentView.setText(info.getDynamic().getComments());
            likes.setText(info.getDynamic().getLikes());

            // Any exception while reading the like state or setting the icon is swallowed, leaving
            // the previous icon in place.
            try {
                if (info.getDynamic().is_collect()) {
                    TextViewDrawables.setDrawableLeft(likes, R.drawable.ic_community_liked);
                } else {
                    TextViewDrawables.setDrawableLeft(likes, R.drawable.ic_community_like);
                }
            } catch (Exception e) {
            }
        }
    }

    private void initLeft(View v) {

        leftImage = (AsyncImageView) v.findViewById(R.id.aivProductPic);
        leftTitle = (TextView) v.findViewById(R.id.tvTitle);
        leftComments = (TextView) v.findViewById(R.id.tvComments);
        leftLikes = (TextView) v.findViewById(R.id.tvLikes);

        if (imageHeight == 0) {
            // Half of the screen width after 30 divider heights, e.g. screenWidth 1080 and
            // dividerHeight 2 give (1080 - 60) / 2 = 510.
            imageHeight = (int) (1.0F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
        }

        ViewGroup.LayoutParams lp = leftImage.getLayoutParams();
        if (lp.height != imageHeight) {
            lp.height = imageHeight;
        }

        v.setOnClickListener(new LeftItemClickListener(this));
    }

    private void initRight(View v) {

        rightImage = (AsyncImageView) v.findViewById(R.id.aivProductPic1);
        rightTitle = (TextView) v.findViewById(R.id.tvTitle);
        rightComments = (TextView) v.findViewById(R.id.tvComments);
        rightLikes = (TextView) v.findViewById(R.id.tvLikes);

        // bindView runs initLeft first, so imageHeight is normally already set here and the right
        // image takes the left height. This formula applies only if the left result was 0.
        if (imageHeight == 0) {
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 30) / 2.0F);
        }
        ViewGroup.LayoutParams lp = rightImage.getLayoutParams();
        if (lp.height != imageHeight) {
            lp.height = imageHeight;
        }
        v.setOnClickListener(new RightItemClickListener(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_publish;
    }

    @Override
    public void bindView(View v) {
        context = v.getContext();
        rootView = (ViewGroup) v;
        leftLayout = (RelativeLayout) v.findViewById(R.id.relLeft);
        rightLayout = (RelativeLayout) v.findViewById(R.id.relRight);

        // Both halves use the same ids for title, comments and likes, so each lookup is done
        // inside its own half rather than in the whole row.
        initLeft(leftLayout);
        initRight(rightLayout);

    }

    @Override
    public void onPositionChanged() {
        PostInfo leftPost = adapter.getItem(position * 2);
        PostInfo rightPost = adapter.getItem(position * 2 + 1);

        // A null right post makes the right half INVISIBLE rather than GONE, so its space stays
        // reserved in the row.
        if (rightPost == null) {
            rightLayout.setVisibility(View.INVISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        // bindPost skips null posts, so a hidden right half still holds the previous post's
        // content.
        bindPost(leftPost, leftImage, leftTitle, leftComments, leftLikes);
        bindPost(rightPost, rightImage, rightTitle, rightComments, rightLikes);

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
