package com.valrabex.zhekoudaquan.bean.community;

import com.valrabex.zhekoudaquan.bean.common.Result;
import java.util.List;

public class MessageList extends Result {
	private static final long serialVersionUID = 1L;

	private List<Message> list;

	public List<Message> getList() {
		return list;
	}

	public void setList(List<Message> list) {
		this.list = list;
	}
}
