/*
 * One web search entry: channel, link, title, default marker and icon, each set through
 * StringUtils.nullToEmpty. The boolean helpers below compare channel and is_default against fixed
 * strings.
 */
package com.valrabex.zhekoudaquan.bean.launcher;

import com.rentalor.util.StringUtils;

public class WebSearch {

	private String channel = "";
	private String url = "";
	private String title = "";
	private String is_default = "";
	private String icon = "";
	
	public String getChannel() {
		return channel;
	}
	public String getIcon() {
		return icon;
	}
	public String getIs_default() {
		return is_default;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * True only when is_default is exactly "1"; the empty default is false.
	 */
	public boolean isDefault() {
		return "1".equals(is_default);
	}
	/**
	 * All three channel checks are exact and case-sensitive, so "JD" or "Taobao" match none of
	 * them.
	 */
	public boolean isJingdong() {
		return "jd".equals(channel);
	}
	public boolean isTaobao() {
		return "taobao".equals(channel);
	}
	public boolean isTmall() {
		return "tmall".equals(channel);
	}
	public void setChannel(String channel) {
		this.channel = StringUtils.nullToEmpty(channel);
	}
	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}
	public void setIs_default(String is_default) {
		this.is_default = StringUtils.nullToEmpty(is_default);
	}
	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
	
}
