/*
 * Home page banner with a type, title, photo and extend value, plus four sharing fields. It
 * implements BannerType. Every field starts empty, and each setter passes its value through
 * StringUtils.nullToEmpty, so the getters never return null.
 */
package com.valrabex.zhekoudaquan.bean.main;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.common.BannerType;

/**
 * Banner
 */
public class HomeBanner implements BannerType{

	/**
	 * The type is stored as free text with no check against a fixed set of values.
	 */
	private String type = "";
	private String title = "";
	private String photo = "";
	private String extend = "";
	/**
	 * The four share_* fields are set independently; none falls back to title or photo when it is
	 * empty.
	 */
	private String share_title = "";
	private String share_content = "";
	private String share_url = "";
	private String share_pic = "";
	
	public String getExtend() {
		return extend;
	}
	public String getPhoto() {
		return photo;
	}
	public String getShare_content() {
		return share_content;
	}
	public String getShare_pic() {
		return share_pic;
	}
	public String getShare_title() {
		return share_title;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public void setExtend(String extend) {
		this.extend = StringUtils.nullToEmpty(extend);
	}
	public void setPhoto(String photo) {
		this.photo = StringUtils.nullToEmpty(photo);
	}
	public void setShare_content(String share_content) {
		this.share_content = StringUtils.nullToEmpty(share_content);
	}
	public void setShare_pic(String share_pic) {
		this.share_pic = StringUtils.nullToEmpty(share_pic);
	}
	public void setShare_title(String share_title) {
		this.share_title = StringUtils.nullToEmpty(share_title);
	}
	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}
	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}
	
}
