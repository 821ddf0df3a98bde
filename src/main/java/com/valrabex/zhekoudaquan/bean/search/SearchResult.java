/*
 * Serializable search result with one list of topics and one list of products; neither list is
 * created here, so both stay null until set.
 */
package com.valrabex.zhekoudaquan.bean.search;

import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable{
	private List<Topic> topic;
	private List<Product> product;

	public List<Product> getProduct() {
		return product;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}
}
