/*
 * Groups online configuration values: a list of WebSearch entries, a search script string, a
 * credit mall link and a start-up Advertising. Both strings start empty and pass through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.zhekoudaquan.bean.launcher;

import com.rentalor.util.StringUtils;

import java.util.List;

public class OnLineConfig {

	/**
	 * The list is kept as passed in, not copied, and stays null until setWeb_search.
	 */
	private List<WebSearch> web_search;
	private String web_search_js = "";
	private String credit_mall_url = "";
	/**
	 * Null until setStart_ad; there is no default Advertising.
	 */
	private Advertising start_ad;
	
	public String getCredit_mall_url() {
		return credit_mall_url;
	}
	public Advertising getStart_ad() {
		return start_ad;
	}
	public List<WebSearch> getWeb_search() {
		return web_search;
	}
	public String getWeb_search_js() {
		return web_search_js;
	}
	public void setCredit_mall_url(String credit_mall_url) {
		this.credit_mall_url = StringUtils.nullToEmpty(credit_mall_url);
	}
	public void setStart_ad(Advertising start_ad) {
		this.start_ad = start_ad;
	}
	public void setWeb_search(List<WebSearch> web_search) {
		this.web_search = web_search;
	}
	public void setWeb_search_js(String web_search_js) {
		this.web_search_js = StringUtils.nullToEmpty(web_search_js);
	}

}
