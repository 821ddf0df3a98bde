/*
 * Upload details returned by the Qiniu server: a token, a key and pic_sources, each starting as an
 * empty string. Every setter passes its value through StringUtils.nullToEmpty before storing it.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 七牛服务端返回的上传信息
 */
public class PImageQiniuInfo implements Serializable {
	// Vairables
	private String token = "";
	private String key = "";
	private String pic_sources = "";

	public String getKey() {
		return key;
	}

	public String getPic_sources() {
		return pic_sources;
	}

	public String getToken() {
		return token;
	}

	public void setKey(String value) {
		this.key = StringUtils.nullToEmpty(value);
	}

	public void setPic_sources(String value) {
		this.pic_sources = StringUtils.nullToEmpty(value);
	}

	public void setToken(String value) {
		this.token = StringUtils.nullToEmpty(value);
	}
}
