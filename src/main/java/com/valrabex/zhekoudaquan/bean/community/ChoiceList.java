/*
 * Response body for the featured feed, extending Result and holding banner entries, post entries
 * and recommended users. Each list is null until its setter runs and is stored by reference, so
 * callers need a null check before iterating.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

/**
 * 精选
 * 
 */
public class ChoiceList extends Result
{
	
	private static final long	serialVersionUID	= 1L;
	
	private List<CommunityBanner>			element;
	private List<PostInfo>				list;
	
	private List<Author>				rec_users;
	
	
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}
	
	
	public List<CommunityBanner> getElement()
	{
		return element;
	}
	
	
	public List<PostInfo> getList()
	{
		return list;
	}
	
	
	public List<Author> getRec_users()
	{
		return rec_users;
	}
	
	
	public void setElement(List<CommunityBanner> element)
	{
		this.element = element;
	}
	
	
	public void setList(List<PostInfo> list)
	{
		this.list = list;
	}
	
	
	public void setRec_users(List<Author> rec_users)
	{
		this.rec_users = rec_users;
	}
	
	
}
