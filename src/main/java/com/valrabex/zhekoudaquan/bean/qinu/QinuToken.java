/*
 * Serializable holder for a key, a token and a pic_sources string; nothing is defaulted or
 * checked, so each getter returns null until its setter has stored a value.
 */
package com.valrabex.zhekoudaquan.bean.qinu;

import java.io.Serializable;

public class QinuToken implements Serializable{
	private String key;
	private String token;
	private String pic_sources;

	public String getKey() {
		return key;
	}

	public String getToken() {
		return token;
	}

	public String getPic_sources() {
		return pic_sources;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPic_sources(String pic_sources) {
		this.pic_sources = pic_sources;
	}
}
