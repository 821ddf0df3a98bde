/*
 * Holds a Result with a list of user strings and a list of SubscribeItem entries; both accessors
 * pass the list references through unchanged, and each list stays null until it is set.
 */
package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class Subscribe extends Result {

	private static final long serialVersionUID = -9106628336956762002L;

    private List<String> user;
    private List<SubscribeItem> list;

    public List<SubscribeItem> getList() {
        return list;
    }

    public List<String> getUser() {
        return user;
    }

    public void setList(List<SubscribeItem> list) {
        this.list = list;
    }

    public void setUser(List<String> user) {
        this.user = user;
    }

}
