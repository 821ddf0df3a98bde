/*
 * Serializable holder for two separate Folder lists, boxlist and reference, each stored and
 * returned as a plain reference with no null check.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;
import java.util.List;

public class FolderList implements Serializable {
	private List<Folder> boxlist;

	private List<Folder> reference;

	public List<Folder> getBoxlist() {
		return boxlist;
	}

	public List<Folder> getReference() {
		return reference;
	}

	public void setBoxlist(List<Folder> boxlist) {
		this.boxlist = boxlist;
	}

	public void setReference(List<Folder> reference) {
		this.reference = reference;
	}

}
