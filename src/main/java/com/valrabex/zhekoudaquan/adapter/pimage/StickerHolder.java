/*
 * Holds one sticker cell. The constructor pads the item, sets the divider height and a square
 * cover sized from the item height, and routes cover clicks to StickerClickListener. bindSticker
 * then loads the sticker by its drawable resource id.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

/** 贴图Item holder. */
public class StickerHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Fields ---------------------

    /** 封面预览图. */
    private AsyncImageView imageView;
    /** click响应对象. */
    OnItemViewClickListener listener;


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public StickerHolder(View itemView, int itemHeight, OnItemViewClickListener listener) {
        super(itemView);
        setupViews(itemView, itemHeight);
        this.listener = listener;
    }


    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 初始化View. */
    public void setupViews(View itemView, int itemHeight) {
        //左右padding值
        itemView.setPadding(LayoutConstants.dividerHeight * 5, 0, LayoutConstants.dividerHeight * 5, 0);
        //设置分割线高度
        itemView.findViewById(R.id.llDiv).getLayoutParams().height = itemHeight;

        //设置封面图高宽
        imageView = (AsyncImageView) itemView.findViewById(R.id.aivCover);
        //禁用窗口显示时自动加载
        imageView.setReloadOnWindowVisible(false);

        // Set with the reload flag above, once per holder, before any sticker is bound.
        imageView.setCancelOnDetach(false);

        // Square cover, itemHeight / 1.7 truncated on both sides: itemHeight 120 gives 70 by 70,
        // the same size as the filter covers.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        //封面尺寸
        params.width = (int) (itemHeight / 1.7f);
        //指定高度
        params.height = params.width;

        imageView.setOnClickListener(new StickerClickListener(this));

    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 绑定贴图. */
    public void bindSticker(int nameResId, int drawableResId) {
        this.imageView.loadBackgroundForLayout("resource://" + drawableResId, R.color.bg_pimage_sticker);
    }
}
