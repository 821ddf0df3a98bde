/*
 * Serializable detail record for a topic page: its size, type, id, category, text, cover, like
 * count and like flag, share link and picture, tags and related products. Every string field
 * starts empty, and its setter maps null to an empty string. The product list is the only
 * reference left null until set.
 */
package com.valrabex.zhekoudaquan.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.main.Product;

import java.io.Serializable;
import java.util.List;

//专题详情内容
public class TopicDetail implements Serializable {
	/**
	 * These are the values for the string type field; an unset type stays empty and so equals
	 * neither constant.
	 */
	public static final String TYPE_NORMAL = "0";
	public static final String TYPE_SINGLE_PRODUCT = "1";

	/**
	 * Width and height are kept as strings, so callers must parse them before use and handle the
	 * empty default.
	 */
	private String width = "";// 宽度
	private String height = "";// 高度
	private String type = "";// type 0:正常文章页 1:该活动只有product一个商品
	private String id = "";// id
	private String category = "";// 分类
	private String title = "";// 标题
	private String desc = "";// 简介
	private String pic = "";// 封面图地址
	/**
	 * The like count is a string, empty until set, so it has to be parsed before any arithmetic.
	 */
	private String likes = "";// 赞数
	private String share_url = "";// 点击分享跳转的连接
	private String share_pic = "";// 分享的图片链接
	private String tag_ids = "";// 标签ids
	private String tags = "";// 标签

	private List<Product> product;// 关联的商品
	private boolean islike;// 是否点击过赞

	public String getCategory() {
		return category;
	}

	public String getDesc() {
		return desc;
	}

	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getLikes() {
		return likes;
	}

	public String getPic() {
		return pic;
	}

	public List<Product> getProduct() {
		return product;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTag_ids() {
		return tag_ids;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * The getter is named islike rather than isIslike, while its setter is setIslike.
	 */
	public boolean islike() {
		return islike;
	}

	public void setCategory(String category) {
		this.category = StringUtils.nullToEmpty(category);
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setHeight(String height) {
		this.height = StringUtils.nullToEmpty(height);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLikes(String likes) {
		this.likes = StringUtils.nullToEmpty(likes);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	/**
	 * Stores the caller's list reference unchanged, unlike the string setters.
	 */
	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = StringUtils.nullToEmpty(share_pic);
	}

	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}

	public void setTag_ids(String tag_ids) {
		this.tag_ids = StringUtils.nullToEmpty(tag_ids);
	}

	public void setTags(String tags) {
		this.tags = StringUtils.nullToEmpty(tags);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

	public void setWidth(String width) {
		this.width = StringUtils.nullToEmpty(width);
	}

}
