package com.valrabex.zhekoudaquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of RowSubscribe rows; the getter returns the same list reference the setter
 * received, or null if the setter was never called.
 */
public class GroupSubscribe implements Serializable {

	private List<RowSubscribe> subscribes;

	public List<RowSubscribe> getSubscribes() {
		return subscribes;
	}

	public void setSubscribes(List<RowSubscribe> subscribes) {
		this.subscribes = subscribes;
	}

}
