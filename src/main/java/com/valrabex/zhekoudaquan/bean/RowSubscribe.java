package com.valrabex.zhekoudaquan.bean;

import java.io.Serializable;

/**
 * Pairs two SubscribeItem references, lSub and rSub, either of which may be null on its own;
 * GroupSubscribe keeps a list of these rows.
 */
public class RowSubscribe implements Serializable {

	private SubscribeItem lSub;
	private SubscribeItem rSub;
	
	
	
	public SubscribeItem getlSub() {
		return lSub;
	}
	public SubscribeItem getrSub() {
		return rSub;
	}
	public void setlSub(SubscribeItem lSub) {
		this.lSub = lSub;
	}
	public void setrSub(SubscribeItem rSub) {
		this.rSub = rSub;
	}

	
	
}
