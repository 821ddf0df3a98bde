/*
 * Holder for the add cell at the end of the image list. It shares its layout with the image cells,
 * and its whole item view is clickable, routing to PImageAddListener.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;

/** 拍图添加按钮. */
public class PImageAddHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Fields ---------------------

    private AsyncImageView imageView;
    PImageAddListener addListener;


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public PImageAddHolder(View itemView, PImageAddListener addListener) {
        super(itemView);
        this.addListener = addListener;
        setupViews(itemView);
    }

    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 加载View. */
    private void setupViews(View itemView) {
        imageView = (AsyncImageView) itemView.findViewById(R.id.aivCover);
        // The whole row, not only the cover, takes the tap here.
        itemView.setOnClickListener(new PImageAddClickListener(this));

    }

    // ------------------------------------------------------------------------ Methods with Package -------

    /** 显示添加号. */
    final void showAddIcon() {
        // No image path is given; the add icon is supplied as the resource argument instead.
        imageView.loadBackgroundForLayout(null, R.drawable.ic_pimage_publish_add);
    }
}
