/*
 * Serializable pairing of a group label with its list of Folder entries; the setter stores the
 * given list reference and the getter returns that same reference.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;
import java.util.List;

public class FolderGroup implements Serializable {
	private String group;

	private List<Folder> folders;

	public List<Folder> getFolders() {
		return folders;
	}

	public String getGroup() {
		return group;
	}

	public void setFolders(List<Folder> folders) {
		this.folders = folders;
	}

	public void setGroup(String group) {
		this.group = group;
	}

}
