package com.valrabex.zhekoudaquan.bean.community;

import com.valrabex.zhekoudaquan.bean.common.Result;

public class SubjectDetail extends Result {
	private static final long serialVersionUID = 1L;

	private Subject subject;

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}
}
