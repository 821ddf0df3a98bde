/*
 * Builds the parameters for uploading one image from a PImageInfo: the constructor creates the
 * size exif, converts the image's tags into TagUploadInfo entries, then stores type_id. A null
 * PImageInfo still yields an exif of "0" by "0" and an empty tag list. url stays empty until
 * setUrl is called.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传所需参数
 */
public class PImageUploadInfo {
	// Variables
	private String url = "";
	private PImageExif exif;
	private List<TagUploadInfo> tags;
	private String type_id = "";

	public PImageUploadInfo(PImageInfo imageInfo, String type_id) {
		super();
		initExif(imageInfo);
		initTagUploadInfoList(imageInfo);
		setType_id(type_id);
	}

	private void initExif(PImageInfo imageInfo) {
		exif = new PImageExif();
		if (null != imageInfo) {
			exif.setWidth(String.valueOf(imageInfo.getImageWidth()));
			exif.setHeight(String.valueOf(imageInfo.getImageHeight()));
		}
	}

	/**
	 * Each TagEditInfo is cast to the TagInfo interface it implements before being wrapped; a null
	 * or empty tag list leaves tags empty.
	 */
	private void initTagUploadInfoList(PImageInfo imageInfo) {
		tags = new ArrayList<TagUploadInfo>();
		if (null != imageInfo) {
			List<TagEditInfo> tagInfoList = imageInfo.getTagInfoList();
			if (!CollectionUtils.isEmpty(tagInfoList)) {
				for (int i = 0; i < tagInfoList.size(); i++) {
					tags.add(new TagUploadInfo((TagInfo) tagInfoList.get(i)));
				}
			}
		}
	}

	public PImageExif getExif() {
		return exif;
	}

	public List<TagUploadInfo> getTags() {
		return tags;
	}

	public String getType_id() {
		return type_id;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Refills the list the constructor created instead of replacing the reference; a null or empty
	 * argument just clears it.
	 */
	public void setTags(List<TagUploadInfo> tags) {
		this.tags.clear();
		if (null != tags && tags.size() > 0) {
			this.tags.addAll(tags);
		}
	}

	public void setType_id(String type_id) {
		this.type_id = StringUtils.nullToEmpty(type_id);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}

}
