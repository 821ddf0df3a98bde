/*
 * Binds one row of the folder grid: two side-by-side cells showing the folders at indices
 * 2×position and 2×position+1. bindView looks up both cells' views once and sizes their images.
 * onPositionChanged then fills each cell through bindFolder, which picks either the create-folder
 * look or the regular folder look and attaches the matching click and long-click listeners. Those
 * listeners call back into the dispatch methods here, which forward to the FolderActionListener
 * held by the adapter. Binding also writes adapter.selectedFolder.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

final class FolderViewHolder extends BaseItemHolder {

    final FolderAdapter adapter;
    private Context context;
    private ViewGroup rootView;

    RelativeLayout leftLayout;
    RelativeLayout rightLayout;

    private AsyncImageView leftImage;
    private TextView leftName;
    private TextView leftCount;
    private AsyncImageView rightImage;
    private TextView rightName;
    private TextView rightCount;

    /**
     * Shared by both cells and computed once per holder, so the left and right images get the same
     * height.
     */
    private int imageHeight;

    private boolean selected;

    FolderViewHolder(FolderAdapter adapter) {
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
     * Each branch sets scale type, text size, gravity and listeners because a cell is reused for
     * both create-folder and regular folders. A null folder leaves the cell as it was.
     */
    private void bindFolder(Folder folder, View view, AsyncImageView asyncImageView, TextView textView1, TextView textView2){

        if(folder != null){

            if(folder.isCreateFolder()) {
                // bind create folder data
                asyncImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setBackgroundResource(R.drawable.layer_white_gray_border);
                asyncImageView.setBackgroundColor(Color.WHITE);
                asyncImageView.loadAsBackground("resource://2130837922");
                textView1.setText("创建新的心愿单");
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.f);
                textView1.setGravity(Gravity.CENTER);
                textView2.setText("");

                // Clears any long-click handler left over from a regular folder previously bound
                // to this cell.
                view.setOnLongClickListener(null);
                view.setOnClickListener(new CreateFolderClickListener(this, folder));
            }else {
                view.setOnClickListener(new FolderClickListener(this, folder));
                // Only non-default folders get a long-click handler, and only when the adapter
                // enables long press. Otherwise the folder is recorded as the adapter's selected
                // folder.
                if(adapter.longPressEnabled == true && !folder.is_default()) {
                    view.setOnLongClickListener(new FolderLongClickListener(this, folder));
                }else{
                    adapter.selectedFolder = folder;
                    view.setOnLongClickListener(null);
                }

                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.f);
                textView1.setGravity(Gravity.LEFT);
                // The count is compared as the string "0". An empty folder shows a fixed
                // placeholder centered, while others show the folder picture cropped to fill.
                if ("0".equals(folder.getCount())) {
                    asyncImageView.setScaleType(ImageView.ScaleType.CENTER);
                    asyncImageView.loadBackground("resource://2130837923", R.drawable.layer_gray_and_border);
                }else {
                    asyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    asyncImageView.loadBackground(folder.getPic(), R.drawable.layer_gray_and_border);
                }
                textView1.setText(folder.getTitle());
                textView2.setText(folder.getCount() + " 单品");
            }

        }
    }

    private void initLeftViews(View parent) {
        leftImage = (AsyncImageView) parent.findViewById(R.id.aivProductPic);
        leftName = (TextView) parent.findViewById(R.id.tvProductName);
        leftCount = (TextView) parent.findViewById(R.id.tvProductCount);

        // Example: with screenWidth 1080 and dividerHeight 1, 0.77666664 × 1050 / 2 ≈ 407.75,
        // which is truncated to 407.
        if(imageHeight == 0) {
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - 30* LayoutConstants.dividerHeight) / 2);
        }

        ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        if(layoutParams.height != imageHeight){
            layoutParams.height = imageHeight;
        }
    }

    private void initRightViews(View parent) {
        rightImage = (AsyncImageView) parent.findViewById(R.id.aivProductPic1);
        // These lookups run under the right cell, so ids shared with the left cell resolve to the
        // right cell's own views.
        rightName = (TextView) parent.findViewById(R.id.tvProductName);
        rightCount = (TextView) parent.findViewById(R.id.tvProductCount);

        if(imageHeight == 0) {
            imageHeight = (int) (0.77666664F * (LayoutConstants.screenWidth - 30* LayoutConstants.dividerHeight) / 2);
        }

        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        if(layoutParams.height != imageHeight){
            layoutParams.height = imageHeight;
        }
    }

    /**
     * Each dispatch method does nothing when no listener has been set on the adapter.
     */
    public void dispatchFolderClick(Folder folder, View view){
        if(adapter.listener != null){
            adapter.listener.onFolderClick(folder, view);
        }
    }

    public void dispatchFolderLongClick(Folder folder, View view){
        if(adapter.listener != null){
            adapter.listener.onFolderLongClick(folder, view);
        }
    }

    public void dispatchCreateFolderClick(Folder folder, View view){
        if(adapter.listener != null){
            adapter.listener.onCreateFolderClick(folder, view);
        }
    }

    @Override
    public void setStale(boolean isStale){
        this.selected = isStale;
    }

    @Override
    public boolean isStale(){
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_product;
    }

    @Override
    public void onPositionChanged() {
        // Row 2 binds items 4 and 5. The right item is treated as absent when getItem returns
        // null.
        Folder leftFolder = adapter.getItem(position*2);
        Folder rightFolder = adapter.getItem(position*2 + 1);

        // 显示和隐藏右侧
        if(rightFolder == null){
            // INVISIBLE keeps the right cell's space in the row, so the left cell keeps its width.
            rightLayout.setVisibility(View.INVISIBLE);
        }else{
            rightLayout.setVisibility(View.VISIBLE);
        }

        // bind data
        bindFolder(leftFolder, leftLayout, leftImage, leftName, leftCount);
        // bindFolder skips a null folder, so a hidden right cell keeps its previous text and
        // listeners underneath.
        bindFolder(rightFolder, rightLayout, rightImage, rightName, rightCount);

    }
}
