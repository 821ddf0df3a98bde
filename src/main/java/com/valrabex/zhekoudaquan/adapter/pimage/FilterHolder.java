/*
 * Holds one filter preview cell. The constructor pads the item, sizes the divider and a square
 * cover from the item height, and routes cover clicks to FilterClickListener. FilterAdapter then
 * calls setNameRes and setFilter on each bind, and FilterLoadTask calls getContext from its
 * background work and setFilter once its preview is ready.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

/** 滤镜Item holder. */
public class FilterHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Fields ---------------------

    /** 封面预览图. */
    private ImageView previewView;
    /** 名称. */
    private TextView nameView;
    /** click响应对象. */
    OnItemViewClickListener itemClickListener;


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public FilterHolder(View itemView, int itemHeight, OnItemViewClickListener itemClickListener) {
        super(itemView);
        setupViews(itemView, itemHeight);
        this.itemClickListener = itemClickListener;
    }


    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 初始化View. */
    public void setupViews(View itemView, int itemHeight) {
        //左右padding值
        itemView.setPadding(LayoutConstants.dividerHeight * 5, 0, LayoutConstants.dividerHeight * 5, 0);
        //设置分割线高度
        itemView.findViewById(R.id.llDiv).getLayoutParams().height = itemHeight;

        //设置封面图高宽
        previewView = (ImageView) itemView.findViewById(R.id.aivCover);

        // The cover is square, with width and height both itemHeight / 1.7 truncated: itemHeight
        // 120 gives 70 by 70.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) previewView.getLayoutParams();
        //封面尺寸
        params.width = (int) (itemHeight / 1.7f);
        //指定高度
        params.height = params.width;

        //设置点击响应
        previewView.setOnClickListener(new FilterClickListener(this));

        //设置filter名称字号
        int textSize = DensityUtils.dpToPx(itemHeight / 10);
        // itemHeight / 10 is integer division, so 95 gives 9 before dpToPx. The result is capped
        // at 12 and then applied in dip units.
        textSize = textSize > 12 ? 12 : textSize;
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 设置滤镜. */
    public void setFilter(FilterDrawable drawable) {
        previewView.setImageDrawable(drawable);
        // A null drawable clears the cover. A drawable whose fade has already started is shown as
        // it is, without replaying the 200 ms fade from its transparent first layer.
        if (drawable != null && !drawable.isTransitioned()) {
            drawable.startTransition(200);
        }
    }

    /** 设置名称Res. */
    public void setNameRes(int nameRes) {
        nameView.setText(nameRes);
    }

    public Context getContext() {
        // The context comes from the cover view, which is set during construction.
        return previewView.getContext();
    }
}
