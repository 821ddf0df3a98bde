/*
 * Host hooks for FilterPanel: supply a thumbnail of a given size and receive the chosen filter
 * index.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.graphics.Bitmap;

/**
 * 滤镜面板回调
 */
public interface FilterCallback {

    Bitmap getThumbnail(int thumbSize);

    void onFilterSelected(int index);

}
