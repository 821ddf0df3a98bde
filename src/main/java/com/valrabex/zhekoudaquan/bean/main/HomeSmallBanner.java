/*
 * Small home banner: a type, an id and two picture strings, each set through
 * StringUtils.nullToEmpty. Three constants list the type values that the code recognises.
 */
package com.valrabex.zhekoudaquan.bean.main;

import com.rentalor.util.StringUtils;

public class HomeSmallBanner {

	public final static String TYPE_GOODS = "goods";
	public final static String TYPE_SIGNIN = "signin";
	public final static String TYPE_SUBJECT_DETAIL = "subject_detail";

	private String type = "";
	private String id = "";
	private String pic1 = "";
	private String pic2 = "";

	public String getId() {
		return id;
	}

	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getType() {
		return type;
	}

	/**
	 * True for any type other than the three constants, including the empty default and case
	 * variants such as "Goods".
	 */
	public boolean isTypeNone(){
		return !TYPE_GOODS.equals(type) && !TYPE_SIGNIN.equals(type) &&
				!TYPE_SUBJECT_DETAIL.equals(type);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setPic1(String pic1) {
		this.pic1 = StringUtils.nullToEmpty(pic1);
	}

	public void setPic2(String pic2) {
		this.pic2 = StringUtils.nullToEmpty(pic2);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

}
