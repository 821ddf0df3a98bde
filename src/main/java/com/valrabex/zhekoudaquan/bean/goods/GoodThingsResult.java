/*
 * Pairs a list of GoodThing with a long updateline value. Both are stored as given, and product
 * stays null until it is set.
 */
package com.valrabex.zhekoudaquan.bean.goods;

import java.util.List;

public class GoodThingsResult {

	private List<GoodThing> product;
	private long updateline;

	public List<GoodThing> getProduct() {
		return product;
	}
	public long getUpdateline() {
		return updateline;
	}
	public void setProduct(List<GoodThing> product) {
		this.product = product;
	}
	public void setUpdateline(long updateline) {
		this.updateline = updateline;
	}

}
