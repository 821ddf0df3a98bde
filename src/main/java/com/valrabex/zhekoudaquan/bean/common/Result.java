package com.valrabex.zhekoudaquan.bean.common;

import java.io.Serializable;

public class Result implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean result;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	/**
	 * 写操作是否成功 (data 中的 result)
	 */
	public boolean isSucess() {
		return result;
	}
}
