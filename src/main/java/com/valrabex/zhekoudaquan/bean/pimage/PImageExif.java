/*
 * Width and height of a chosen image kept as strings; both start as "0", and each setter passes
 * its value through StringUtils.defaultIfEmpty with "0" as the fallback.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

/**
 * 选择图片的宽高信息
 */
public class PImageExif {
	// Variables
	private String width = "0";
	private String height = "0";

	public String getHeight() {
		return height;
	}

	public String getWidth() {
		return width;
	}

	public void setHeight(String value) {
		this.height = StringUtils.defaultIfEmpty(value, "0");
	}

	public void setWidth(String value) {
		this.width = StringUtils.defaultIfEmpty(value, "0");
	}

}
