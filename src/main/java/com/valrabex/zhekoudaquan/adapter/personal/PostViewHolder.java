/*
 * Binds one row of the favorite-post grid: a left and a right cell showing posts 2×position and
 * 2×position+1. bindView finds each cell's views, sets a shared image height and attaches the left
 * and right click listeners once. onPositionChanged then fills both cells through bindPost on
 * every rebind. A row holding an odd final post hides its right cell.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Picture;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

import java.util.List;

final class PostViewHolder extends BaseItemHolder {

    final FavoritePostAdapter adapter;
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
     * Holds the first nonzero height computed. bindView calls initLeftViews first, so its formula
     * sets the height that both images then use.
     */
    private int imageHeight;

    private boolean selected;

    PostViewHolder(FavoritePostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        context = view.getContext();
        rootView = (ViewGroup) view;
        leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
        rightLayout = (RelativeLayout) view.findViewById(R.id.relRight);
        initLeftViews(leftLayout);
        initRightViews(rightLayout);
    }

    /**
     * The post text falls back to a fixed label when content is empty, and comment and like counts
     * come from getDynamic(), which a non-null post is expected to provide.
     */
    private void bindPost(PostInfo product, AsyncImageView asyncImageView, TextView textView1, TextView textView2, TextView textView3){

        if(product != null){
            // A null or empty picture list is caught below and shows the default image in the
            // view.
            List<Picture> pictures =  product.getPics();
            try {
                Picture picture = pictures.get(0);
                asyncImageView.loadBackground(picture.getUrl(), R.drawable.layer_default_load_img);
            } catch (Exception e) {
                // The failure is only printed to the log before the view falls back to the default
                // image.
                e.printStackTrace();
                asyncImageView.loadBackground(null, R.drawable.layer_default_load_img);
            }

            String content = product.getContent();
            if(StringUtils.isEmpty((CharSequence)content)){
                textView1.setText("分享图片");
            }else {
                textView1.setText(product.getContent());
            }
            textView2.setText(product.getDynamic().getComments());
            textView3.setText(product.getDynamic().getLikes());
        }
    }

    private void initLeftViews(View parent) {
        leftImage = (AsyncImageView) parent.findViewById(R.id.aivProductPic);
        leftTitle = (TextView) parent.findViewById(R.id.tvTitle);
        leftComments = (TextView) parent.findViewById(R.id.tvComments);
        leftLikes = (TextView) parent.findViewById(R.id.tvLikes);

        if(imageHeight == 0) {
            // A factor of 1.0 makes the image half the width left after 30 dividers: with
            // screenWidth 1080 and dividerHeight 1, (1080 − 30) / 2 = 525.
            imageHeight = (int) (1.0F * (LayoutConstants.screenWidth - 30*LayoutConstants.dividerHeight) / 2);
        }

        ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        if(layoutParams.height != imageHeight){
            layoutParams.height = imageHeight;
        }

        // The listener is attached once and reads holder.position at click time, so it stays
        // correct as the holder is reused for other rows.
        parent.setOnClickListener(new LeftPostClickListener(this));
    }

    private void initRightViews(View parent) {
        rightImage = (AsyncImageView) parent.findViewById(R.id.aivProductPic1);
        rightTitle = (TextView) parent.findViewById(R.id.tvTitle);
        rightComments = (TextView) parent.findViewById(R.id.tvComments);
        rightLikes = (TextView) parent.findViewById(R.id.tvLikes);

        if(imageHeight == 0) {
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - 30*LayoutConstants.dividerHeight) / 2);
        }

        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        if(layoutParams.height != imageHeight){
            layoutParams.height = imageHeight;
        }

        parent.setOnClickListener(new RightPostClickListener(this));
    }

    @Override
    public void setStale(boolean isStale){
        // The stale flag is stored in selected and returned unchanged by isStale.
        this.selected = isStale;
    }

    @Override
    public boolean isStale(){
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_favorite;
    }

    @Override
    public void onPositionChanged() {
        // Row 1 binds posts 2 and 3. A null right post hides the right cell.
        PostInfo leftData = adapter.getItem(position*2);
        PostInfo rightData = adapter.getItem(position*2 + 1);
        // 显示和隐藏右侧
        if(rightData == null){
            // INVISIBLE keeps the right cell's space so the left cell does not stretch. bindPost
            // skips null, so the old content stays hidden underneath.
            rightLayout.setVisibility(View.INVISIBLE);
        }else{
            rightLayout.setVisibility(View.VISIBLE);
        }

        // bind data
        bindPost(leftData, leftImage, leftTitle, leftComments, leftLikes);
        bindPost(rightData, rightImage, rightTitle, rightComments, rightLikes);

    }
}
