package com.valrabex.zhekoudaquan.bean.pesonal;

import com.valrabex.zhekoudaquan.bean.common.Result;
import java.util.List;

public class FollowList extends Result {
	private static final long serialVersionUID = 1L;

	private List<UserInfo> list;

	public List<UserInfo> getList() {
		return list;
	}

	public void setList(List<UserInfo> list) {
		this.list = list;
	}
}
