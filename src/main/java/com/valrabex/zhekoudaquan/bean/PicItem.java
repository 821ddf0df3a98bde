package com.valrabex.zhekoudaquan.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class PicItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pic;
	private String width;
	private String height;

	public PicItem() {
		super();
		pic = "";
		// The constructor gives width 900 and height 500. The setters fall back to the same
		// values, so both routes agree.
		width = "900";
		height = "500";
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	public String getPic() {
		return pic;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(String height) {
		// Keep this "500" in step with the constructor default.
		this.height = StringUtils.defaultIfEmpty(height, "500");
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		// Keep this "900" in step with the constructor default.
		this.width = StringUtils.defaultIfEmpty(width, "900");
	}

}
