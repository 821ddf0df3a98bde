/*
 * Serializable record of one favorited product as string fields that each start as an empty
 * string, so a fresh object returns "" rather than null from any getter. The setters assign
 * whatever they receive without a null check, so passing null makes the matching getter return
 * null. isChecked is an extra boolean that starts false.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;

/**
 * 商品收藏bean
 */
public class Product implements Serializable{

	private String id = "" ;//ID
	private String object_id = "";//商品id
	private String type_id = "";//商品类型id
	private String title = "";//标题
	private String pic = "";//图片url
	private String datestr = "";//日期
	/**
	 * Kept as given next to datestr and create_time; nothing here converts one time field into
	 * another.
	 */
	private String dateline = "";
	private String create_time = "";
	/**
	 * Price is a string, so callers must parse it before comparing or summing values.
	 */
	private String price = "";//价格
	private String url = "";//商品url
	private String item_id = "";//商品item_id
	private String platform = "";//类型
	private String category_id = "";//分类
	private String desc = ""; //用户备注或签名
	private String come_from = "" ;//来源
	private boolean isChecked;
	public String getCategory_id() {
		return category_id;
	}
	public String getCome_from() {
		return come_from;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getDateline() {
		return dateline;
	}
	public String getDatestr() {
		return datestr;
	}
	public String getDesc() {
		return desc;
	}
	public String getId() {
		return id;
	}
	public String getItem_id() {
		return item_id;
	}
	public String getObject_id() {
		return object_id;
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
	public String getType_id() {
		return type_id;
	}
	public String getUrl() {
		return url;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public void setCome_from(String come_from) {
		this.come_from = come_from;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public void setDatestr(String datestr) {
		this.datestr = datestr;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Paired with isChecked(); under JavaBean naming the getter maps to a property named checked
	 * while this setter maps to one named isChecked, so tools that match getters with setters by
	 * name see two separate properties.
	 */
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
