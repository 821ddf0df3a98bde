/*
 * Factories for rounded GradientDrawable backgrounds with either a one-pixel stroke or a solid
 * fill. Each call returns a new drawable, so callers can change one without affecting the others.
 * The fixed-radius variants derive their radius from dividerHeight, inherited through
 * LayoutConstants; the others take the radius from the caller.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.graphics.drawable.GradientDrawable;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class DrawableUtils implements LayoutConstants {

	/**
	 * 产生一个红色的边框背景
	 * @return
	 */
	public static GradientDrawable createRedOutline() {
		final GradientDrawable gd = new GradientDrawable();
		gd.setStroke(1, 0xFFE94709);
		// The radius is twice dividerHeight; with dividerHeight 1, the corners are 2 pixels.
		gd.setCornerRadius(dividerHeight * 2);
		return gd;
	}

	/**
	 * 产生一个红色背景
	 * @param radius 圆角值
	 * @return
	 */
	public static GradientDrawable createRedRounded(int radius) {
		final GradientDrawable gd = new GradientDrawable();
		// The fill colour is read from resources through the application context on each call.
		gd.setColor(BanTangApp.getAppContext().getResources().getColor(R.color.bg_common_btn_red));
		gd.setCornerRadius(radius);
		return gd;
	}
	
	/**
	 * 红色填充
	 * @return
	 */
	public static GradientDrawable createRedFill() {
		final GradientDrawable gd = new GradientDrawable();
		gd.setColor(0xFFE94709);
		gd.setCornerRadius(dividerHeight * 2);
		return gd;
	}
	
	/**
	 * 灰色边框圆角背景
	 * @return
	 */
	public static GradientDrawable createGrayOutline(int radius) {
		final GradientDrawable gd = new GradientDrawable();
		gd.setStroke(1, BanTangApp.getAppContext().getResources().getColor(R.color.stroke_common_btn_gray));
		gd.setCornerRadius(radius);
		return gd;
	}
	

	/**
	 * 白色填充背景
	 * @return
	 */
	public static GradientDrawable createWhiteRounded(int radius) {
		final GradientDrawable gd = new GradientDrawable();
		gd.setColor(0xFFFFFFFF);
		gd.setCornerRadius(radius);
		return gd;
	}
}
