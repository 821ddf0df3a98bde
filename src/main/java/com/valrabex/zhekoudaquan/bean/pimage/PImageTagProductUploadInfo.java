/*
 * Product details bound to an uploaded tag, held as title, price, link and picture link strings
 * that each start empty. Each setter routes its value through StringUtils.nullToEmpty, matching
 * the product fields kept on TagEditInfo under underscore names.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

/**
 * 标签上传的绑定商品信息
 */
public class PImageTagProductUploadInfo {
	// Variables
	private String product_title = "";
	private String product_price = "";
	private String product_url = "";
	private String product_pic_url = "";

	public String getProduct_pic_url() {
		return product_pic_url;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct_title() {
		return product_title;
	}

	public String getProduct_url() {
		return product_url;
	}

	public void setProduct_pic_url(String value) {
		this.product_pic_url = StringUtils.nullToEmpty(value);
	}

	public void setProduct_price(String value) {
		this.product_price = StringUtils.nullToEmpty(value);
	}

	public void setProduct_title(String value) {
		this.product_title = StringUtils.nullToEmpty(value);
	}

	public void setProduct_url(String value) {
		this.product_url = StringUtils.nullToEmpty(value);
	}

}
