/*
 * Result of publishing a post made from tagged images: a post id and a share URL, both starting
 * empty and stored through StringUtils.nullToEmpty.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

/**
 * 标签图片编辑上传文章后的返回结果
 */
public class PublishResult {
	// Variables
	private String post_id = "";
	private String share_url = "";

	public String getPost_id() {
		return post_id;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setPost_id(String value) {
		this.post_id = StringUtils.nullToEmpty(value);
	}

	public void setShare_url(String value) {
		this.share_url = StringUtils.nullToEmpty(value);
	}

}
