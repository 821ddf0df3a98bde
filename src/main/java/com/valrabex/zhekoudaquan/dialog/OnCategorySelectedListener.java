/*
 * Single callback receiving the category chosen in the filter dialog.
 */
package com.valrabex.zhekoudaquan.dialog;

import com.valrabex.zhekoudaquan.bean.common.Category;

/**
 * 分类筛选弹层的选择回调。
 */
public interface OnCategorySelectedListener {

    void onCategorySelected(Category category);
}
