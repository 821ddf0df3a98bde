package com.valrabex.zhekoudaquan.bean.setting;

import java.io.Serializable;

public class Recommend implements Serializable {
	private static final long serialVersionUID = 1L;

	private String icon;
	private String appname;
	private String slogan;
	private String link;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
