/*
 * Binds one favorited topic per row: its picture, title and a date line, plus a toggle used for
 * selection in edit mode. bindView finds the views, sizes the image and attaches the toggle and
 * cell listeners once. onPositionChanged reads the adapter's edit mode and the item's checked
 * state on every rebind. Toggle clicks write the checked state back to the item through
 * FavoriteToggleClickListener.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

final class TopicViewHolder extends BaseItemHolder {
    final TopicAdapter adapter;
    private Context context;
    private ViewGroup rootView;

    RelativeLayout leftLayout;
    private ToggleButton favoriteToggle;

    private AsyncImageView productImage;
    private TextView productName;
    private TextView darenDescription;

    private int imageHeight;

    private boolean stale;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        context = view.getContext();
        rootView = (ViewGroup) view;
        leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
        favoriteToggle = (ToggleButton) view.findViewById(R.id.toggleLButton);
        favoriteToggle.setOnClickListener(new FavoriteToggleClickListener(this));

        initViews(leftLayout);
    }

    private void bindTopic(Topic topic, AsyncImageView asyncImageView, TextView textView1, TextView textView2){

        if(topic != null){
            asyncImageView.loadBackground(topic.getPic(), R.drawable.layer_default_load_img);
            textView1.setText(topic.getTitle());
            // A fixed suffix is appended to the date string, so a null date shows as the text
            // null.
            textView2.setText(topic.getDatestr() + " 收藏");
        }
    }

    private void initViews(View parent) {
        productImage = (AsyncImageView) parent.findViewById(R.id.aivProductPic);
        productName = (TextView) parent.findViewById(R.id.tvProductName);
        darenDescription = (TextView) parent.findViewById(R.id.tvDarenDes);

        if(imageHeight == 0) {
            // Example: with screenWidth 720 and dividerHeight 2, 0.77666664 × 660 / 2 ≈ 256.3,
            // which is stored as 256.
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - 30*LayoutConstants.dividerHeight) / 2);
        }

        ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
        if(layoutParams.height != imageHeight){
            layoutParams.height = imageHeight;
        }

        // The listener reads holder.position at click time, so it follows the holder as it is
        // reused.
        parent.setOnClickListener(new TopicCellClickListener(this));
    }

    @Override
    public void setStale(boolean isStale){
        this.stale = isStale;
    }

    @Override
    public boolean isStale(){
        return stale;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_like_topic;
    }

    @Override
    public void onPositionChanged() {
        // Edit mode is re-read on every rebind, so changing it on the adapter takes effect as rows
        // are rebound.
        Topic leftData = adapter.getItem(position);

        // 编辑状态
        if(adapter.editMode){    // 编辑模式
            favoriteToggle.setVisibility(View.VISIBLE);
            favoriteToggle.setClickable(true);
        }else{
            // Clickability is not reset here. While GONE, the toggle takes no space and receives
            // no taps.
            favoriteToggle.setVisibility(View.GONE);// 没有编辑状态隐藏复选框
        }

        // A null item throws here, and the catch leaves the toggle showing the checked state from
        // the previous row.
        try {
            boolean isChecked = leftData.isChecked();
            favoriteToggle.setChecked(isChecked);
        }catch (Exception e) {
        }

        // bind data
        bindTopic(leftData, productImage, productName, darenDescription);

    }
}
