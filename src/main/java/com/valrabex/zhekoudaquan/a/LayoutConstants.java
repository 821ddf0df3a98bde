/*
 * Screen width and height, status-bar height and a 1 dp divider in pixels, computed once when the
 * interface is first initialized and fixed after that.
 */
package com.valrabex.zhekoudaquan.a;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.SystemUtils;

/**
 * 布局相关的常量
 */
public interface LayoutConstants {
	int screenWidth = SystemUtils.getScreenWidth();
	int screenHeight = SystemUtils.getScreenHeight();
	int statusBarHeight = SystemUtils.getStatusBarHeight();
	int dividerHeight = DensityUtils.dpToPx(1.0F);
}
