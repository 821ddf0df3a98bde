package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;

/**
 * The count of unread notices (the red spot).
 */
public class PesonalMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
