package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * The user's subscribed tag ids, comma-joined ("3,7").
 */
public class UserSubscribe extends Result {
	private static final long serialVersionUID = 1L;

	private String tags;

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
