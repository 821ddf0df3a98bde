/*
 * Describes one listed goods item: id, title, price, category, picture, link, item id, platform,
 * date line, like count and a liked flag. Every string starts empty and goes through
 * StringUtils.nullToEmpty on set. setPrice also adds a currency prefix to the value.
 */
package com.valrabex.zhekoudaquan.bean.goods;

import com.rentalor.util.StringUtils;

public class GoodThing {

	private String id = "";
	private String title = "";
	private String price = "";
	private String category = "";
	private String pic = "";
	private String url = "";
	private String item_id = "";
	private String platform = "";
	private String dateline = "";
	private String likes = "";
	/**
	 * Starts false; it is read through islike().
	 */
	private boolean islike;
	
	public String getCategory() {
		return category;
	}
	public String getDateline() {
		return dateline;
	}
	public String getId() {
		return id;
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
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public boolean islike() {
		return islike;
	}
	public void setCategory(String category) {
		this.category = StringUtils.nullToEmpty(category);
	}
	public void setDateline(String dateline) {
		this.dateline = StringUtils.nullToEmpty(dateline);
	}
	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setItem_id(String item_id) {
		this.item_id = StringUtils.nullToEmpty(item_id);
	}
	public void setLikes(String likes) {
		this.likes = StringUtils.nullToEmpty(likes);
	}
	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}
	public void setPlatform(String platform) {
		this.platform = StringUtils.nullToEmpty(platform);
	}
	public void setPrice(String price) {
		String linPrice = StringUtils.nullToEmpty(price);
		// prefix the yuan sign when it is missing
		if(!linPrice.contains("\uffe5")){
			linPrice = "\uffe5" + linPrice;
		}
		this.price = linPrice;
	}
	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
	
}
