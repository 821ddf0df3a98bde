package com.valrabex.zhekoudaquan.bean.pesonal;

import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import java.util.List;

public class PublishPost extends Result {
	private static final long serialVersionUID = 1L;

	private List<PostInfo> list;

	public List<PostInfo> getList() {
		return list;
	}

	public void setList(List<PostInfo> list) {
		this.list = list;
	}
}
