package com.valrabex.zhekoudaquan.bean;

import java.io.Serializable;

/**
 * Carries an edited box's id and title together with a result flag; if setResult is never called,
 * isResult returns false.
 */
public class EditBoxId implements Serializable {

	private String box_id;
	private String title;
	private boolean result;

	public String getBox_id() {
		return box_id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isResult() {
		return result;
	}

	public void setBox_id(String box_id) {
		this.box_id = box_id;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
