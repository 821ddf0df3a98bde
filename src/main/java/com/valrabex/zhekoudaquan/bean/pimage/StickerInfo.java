/*
 * Pairs two int resource ids, one for a sticker's name and one for its drawable; the constructor
 * sets both, and setters can change them later.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

public class StickerInfo {
	// Variables
	private int nameResId;
	private int drawableResId;

	public StickerInfo(int nameResId, int drawableResId) {
		this.nameResId = nameResId;
		this.drawableResId = drawableResId;
	}

	public int getDrawableResId() {
		return drawableResId;
	}

	public int getNameResId() {
		return nameResId;
	}

	public void setDrawableResId(int drawableResId) {
		this.drawableResId = drawableResId;
	}

	public void setNameResId(int nameResId) {
		this.nameResId = nameResId;
	}

}
