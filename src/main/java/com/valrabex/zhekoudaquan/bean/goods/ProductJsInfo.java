/*
 * Serializable holder for product data: status, price, picture, link and title. Each field starts
 * empty and is set through StringUtils.nullToEmpty. isStatusSuccess reads the status code.
 */
package com.valrabex.zhekoudaquan.bean.goods;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ProductJsInfo implements Serializable{

	private String status = "";
	private String price = "";
	private String pic = "";
	private String url = "";
	private String title = "";

	public String getPic() {
		return pic;
	}
	public String getPrice() {
		return price;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * Exact string match: "1" gives true, while "01", " 1" and the empty default all give false.
	 */
	public boolean isStatusSuccess() {
		return "1".equals(status);
	}
	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}
	public void setPrice(String price) {
		this.price = StringUtils.nullToEmpty(price);
	}
	public void setStatus(String status) {
		this.status = StringUtils.nullToEmpty(status);
	}
	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
	
}
