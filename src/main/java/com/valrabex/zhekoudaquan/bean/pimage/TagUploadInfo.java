/*
 * Serializable snapshot of a tag for upload. The constructor copies style, position and the three
 * texts out of a TagInfo, and equals compares against either another snapshot or a live TagInfo.
 * Text setters pass values through nullToEmpty so that equals, hashCode and toString can work on
 * the texts without their own null checks.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 标签上传需要的bean
 */
public class TagUploadInfo implements Serializable {

	private int tagType;
	private float x;
	private float y;

	private String text1 = "";
	private String text2 = "";
	private String text3 = "";

	public TagUploadInfo() {
	}
	/**
	 * A null tagInfo leaves the defaults in place: tagType 0, x and y 0, and the initial empty
	 * texts.
	 */
	public TagUploadInfo(TagInfo tagInfo) {
		if (tagInfo != null){
			setTagType(tagInfo.getStyle());
			setX(tagInfo.getX());
			setY(tagInfo.getY());

			setText1(tagInfo.getText1());
			setText2(tagInfo.getText2());
			setText3(tagInfo.getText3());
		}
	}

	/**
	 * A TagInfo or another TagUploadInfo is equal when style, position and texts match. Floats are
	 * compared with ==, so NaN coordinates never match another object.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this){
			return true;
		}
		if (o instanceof TagUploadInfo){
			TagUploadInfo other = (TagUploadInfo) o;
			return tagType == other.tagType && x == other.x && y == other.y
					&& text1.equals(other.text1)
					&& text2.equals(other.text2)
					&& text3.equals(other.text3);
		}
		if (o instanceof TagInfo){
			TagInfo tagInfoObj = (TagInfo) o;
			return tagType == tagInfoObj.getStyle() && x == tagInfoObj.getX() && y == tagInfoObj.getY()
					&& text1.equals(tagInfoObj.getText1())
					&& text2.equals(tagInfoObj.getText2())
					&& text3.equals(tagInfoObj.getText3());

		}
		return false;
	}

	public boolean isXYNone(){
		return false;
	}

	@Override
	public String toString() {
		return "TagUploadInfo tagType=" + tagType + ", x=" + x + ", y=" + y + ", text1=" + text1 + ", text2=" + text2 + ", text3=" + text3;
	}

	/**
	 * Returns the same value as getTagType, under the accessor name TagInfo uses.
	 */
	public int getStyle() {
		return tagType;
	}

	public int getTagType() {
		return tagType;
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}

	public float getX() {
		return x;
	}


	public float getY() {
		return y;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}

	public String getText3() {
		return text3;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setText1(String text1) {
		this.text1 = StringUtils.nullToEmpty(text1);
	}

	public void setText2(String text2) {
		this.text2 = StringUtils.nullToEmpty(text2);
	}

	public void setText3(String text3) {
		this.text3 = StringUtils.nullToEmpty(text3);
	}

	/**
	 * Adds tagType, x, y and the three text hash codes in float arithmetic, then truncates to int.
	 * For example, tagType 1, x 10.5 and y 20.25 contribute 31.75 before the text hashes. Two
	 * snapshots that are equal have identical fields, so they give the same sum.
	 */
	@Override
	public int hashCode(){
		return (int) (tagType + x + y + text1.hashCode() + text2.hashCode() + text3.hashCode());
	}
}
