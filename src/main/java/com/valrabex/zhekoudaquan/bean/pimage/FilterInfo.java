package com.valrabex.zhekoudaquan.bean.pimage;

/**
 * A filter entry: its index in the filter list and the string id of its name.
 */
public class FilterInfo {
	private int index;
	private int nameResId;

	public FilterInfo(int index, int nameResId) {
		this.index = index;
		this.nameResId = nameResId;
	}

	public int getIndex() {
		return index;
	}

	public int getNameResId() {
		return nameResId;
	}

}
