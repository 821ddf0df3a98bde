/*
 * Holds a list of PImageTopic items behind a plain getter and setter; the list is null until set.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import java.util.List;

public class PImageTopicResult {

	private List<PImageTopic> list;

	public List<PImageTopic> getList() {
		return list;
	}

	public void setList(List<PImageTopic> list) {
		this.list = list;
	}

}
