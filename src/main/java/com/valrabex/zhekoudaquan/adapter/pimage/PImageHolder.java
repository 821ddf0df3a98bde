/*
 * Shows one picked image in the publish list. The adapter calls bindImage on each bind, and taps
 * on the cover go through PImageClickListener to the item listener handed in at creation.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;

/** 拍图Item holder. */
public class PImageHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Fields ---------------------

    /** 封面预览图. */
    private AsyncImageView imageView;
    /** click响应对象. */
    OnItemViewClickListener itemClickListener;


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public PImageHolder(View itemView, OnItemViewClickListener itemClickListener) {
        super(itemView);
        setupViews(itemView);
        this.itemClickListener = itemClickListener;
    }


    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 初始化View. */
    public void setupViews(View itemView) {
        imageView = (AsyncImageView) itemView.findViewById(R.id.aivCover);
        //禁用窗口显示时自动加载
        imageView.setReloadOnWindowVisible(false);

        // Set together with the reload flag above, once per holder, before any image is bound.
        imageView.setCancelOnDetach(false);

        //设置点击响应
        imageView.setOnClickListener(new PImageClickListener(this));
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 绑定图片. */
    public void bindImage(PImageInfo image) {
        // A null image passes a null path. bg_pimage_album is the resource argument in both cases.
        this.imageView.loadBackgroundForLayout(image == null ? null : image.getImagePath(), R.color.bg_pimage_album);
    }
}
