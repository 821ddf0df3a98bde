package com.valrabex.zhekoudaquan.bean.pimage;

import java.io.Serializable;

public class PImageTopic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
