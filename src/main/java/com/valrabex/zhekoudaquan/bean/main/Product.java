/*
 * Product record extending Result, with text fields, counts kept as strings, two flags and an
 * index. Unlike the other beans, no field has an initializer and no setter filters nulls. Strings
 * therefore stay null until set and are stored exactly as passed in.
 */
package com.valrabex.zhekoudaquan.bean.main;

import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * 商品结构
 */
public class Product extends Result {

	/**
	 * Fixes the version id that Java serialization checks when reading a stored Product back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String url;
	private String platform;
	private String item_id;
	private String category;
	private String title;
	private String pic;
	private String desc;
	/**
	 * Likes and comments are strings, not numbers, so any counting needs a parse by the caller.
	 */
	private String likes;
	private String comments;
	/**
	 * Both flags start false; they are read through islike() and iscomments().
	 */
	private boolean islike;
	private boolean iscomments;
	private String share_url;
	private String price;
	private String topic_id;
	/**
	 * A plain int that defaults to 0; nothing here checks its range.
	 */
	private int index;

	public String getCategory() {
		return category;
	}
	public String getComments() {
		return comments;
	}
	public String getDesc() {
		return desc;
	}
	public String getId() {
		return id;
	}
	public int getIndex() {
		return index;
	}
	public String getItem_id() {
		return item_id;
	}
	public String getLikes() {
		return likes;
	}
	public String getPic() {
		return pic;
	}
	public String getPlatform() {
		return platform;
	}
	public String getPrice() {
		return price;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getTitle() {
		return title;
	}
	public String getTopic_id() {
		return topic_id;
	}
	public String getUrl() {
		return url;
	}
	public boolean iscomments() {
		return iscomments;
	}
	public boolean islike() {
		return islike;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public void setLikes(String likes) {
		this.likes = likes;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	/**
	 * No currency prefix is added here, unlike GoodThing.setPrice.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
