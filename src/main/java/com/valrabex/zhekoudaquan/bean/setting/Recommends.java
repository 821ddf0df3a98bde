/*
 * Adds a list of Recommend entries, named appdown, to the shared Result type; the list starts null
 * and the setter keeps the caller's reference.
 */
package com.valrabex.zhekoudaquan.bean.setting;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommends extends Result implements Serializable
{

	private static final long serialVersionUID = 3593129711930556378L;

	private ArrayList<Recommend> appdown;

	public ArrayList<Recommend> getAppdown()
	{
		return appdown;
	}

	public void setAppdown(ArrayList<Recommend> appdown)
	{
		this.appdown = appdown;
	}
}
