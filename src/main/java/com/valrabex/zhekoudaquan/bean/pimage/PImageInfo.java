/*
 * Serializable description of one chosen image: a uid, its path, its pixel size and the
 * TagEditInfo tags placed on it. Each new instance gets a fresh random UUID string as uid unless
 * setUid replaces it.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 选择图片后的基本信息
 */
public class PImageInfo implements Serializable {
	// Variables
	private String uid = UUID.randomUUID().toString();;//图片唯一ID
	private String imagePath = "";//图片路径
	private int imageWidth;//图片宽
	private int imageHeight;//图片高
	private ArrayList<TagEditInfo> tagInfoList;//标签列表
	
	public int getImageHeight() {
		return imageHeight;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public ArrayList<TagEditInfo> getTagInfoList() {
		return tagInfoList;
	}

	public String getUid() {
		return uid;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	/**
	 * The path and uid go through StringUtils.nullToEmpty, while the width, height and tag list
	 * are stored unchanged.
	 */
	public void setImagePath(String value) {
		this.imagePath = StringUtils.nullToEmpty(value);
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	/**
	 * PImageUploadInfo reads this list and casts each entry to TagInfo to build its upload tags.
	 */
	public void setTagInfoList(ArrayList<TagEditInfo> tagInfoList) {
		this.tagInfoList = tagInfoList;
	}

	public void setUid(String value) {
		this.uid = StringUtils.nullToEmpty(value);
	}

	

}
