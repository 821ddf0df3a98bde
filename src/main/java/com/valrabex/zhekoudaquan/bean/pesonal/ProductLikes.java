/*
 * Serializable named favorites list holding an int id, a name and its Product entries, each stored
 * as assigned; id is 0 until set.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;
import java.util.List;

/**
 * 商品收藏列表
 */
public class ProductLikes implements Serializable {
	private int id;
	private String name;
	private List<Product> list;
	public int getId() {
		return id;
	}
	public List<Product> getList() {
		return list;
	}
	public String getName() {
		return name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setList(List<Product> list) {
		this.list = list;
	}
	public void setName(String name) {
		this.name = name;
	}

}
