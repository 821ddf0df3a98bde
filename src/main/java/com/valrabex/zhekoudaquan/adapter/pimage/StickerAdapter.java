/*
 * Feeds the sticker list with the same shape as FilterAdapter: one blank placeholder at each end
 * and sticker i at position i + 1. Each sticker cell is built with the item height and with the
 * click listener held at creation time, then bound from its StickerInfo resource ids.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pimage.StickerInfo;

import java.util.List;

/** 贴图适配器. */
public class StickerAdapter extends Adapter<ViewHolder> implements LayoutConstants {

    // ------------------------------------------------------------------------ Fields ---------------------

    /** 贴图数据集合. */
    private List<StickerInfo> stickers;
    /** 列表Item点击监听. */
    private OnItemViewClickListener itemClickListener;
    /** Item高度. */
    private int itemHeight;

    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public StickerAdapter(int itemHeight) {
        super();
        this.itemHeight = itemHeight;
    }

    // ------------------------------------------------------------------------ Methods with Implement -----

    @Override
    public int getItemCount() {
        // Adds two slots for the end placeholders; 6 stickers give 8 items, with stickers 0 to 5
        // at positions 1 to 6.
        return getStickerCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is for the two ends and type 1 for stickers.
        return position == 0 || position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        return getItemViewType(itemViewType) == 0
                ? new StickerPlaceholderHolder(new View(viewGroup.getContext()))
                : new StickerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_pimage_edit_widget_sticker_item, null), itemHeight, itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder itemViewHolder, int position) {
        if (itemViewHolder instanceof StickerHolder) {
            // position - 1 skips the leading placeholder; getSticker returns null outside 0 to
            // count - 1.
            StickerInfo stickerInfo = getSticker(position - 1);
            ((StickerHolder) itemViewHolder).bindSticker(stickerInfo.getNameResId(), stickerInfo.getDrawableResId());
        }
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** itemClickListener. */
    public void setItemClickListener(OnItemViewClickListener itemClickListener) {
        // Read only when holders are created, so set it before the list first lays out; existing
        // holders keep the listener they were given.
        this.itemClickListener = itemClickListener;
    }

    public void setStickers(List<StickerInfo> stickers) {
        this.stickers = stickers;
    }

    /** 获取指定位置贴图. */
    public StickerInfo getSticker(int pos) {
        // Out-of-range positions return null instead of throwing.
        return pos < 0 || pos >= getStickerCount() ? null : stickers.get(pos);
    }

    /** 获得贴图数量. */
    public int getStickerCount() {
        return stickers == null ? 0 : stickers.size();
    }
}
