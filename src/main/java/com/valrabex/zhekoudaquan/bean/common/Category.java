/*
 * Serializable value object for one category with an id, two names and an icon. The setters for
 * name, en_name and icon go through StringUtils.nullToEmpty, while setId stores its argument as
 * given.
 */
package com.valrabex.zhekoudaquan.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Category implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private String				id					= "";
	private String				name				= "";
	private String				en_name				= "";
	private String				icon				= "";
	
	public String getEn_name()
	{
		return en_name;
	}
	
	
	public String getIcon()
	{
		return icon;
	}
	
	
	public String getId()
	{
		return id;
	}
	
	
	public String getName()
	{
		return name;
	}
	
	
	/**
	 * 是否全部分类
	 */
	public boolean isAllType()
	{
		// The constant sits on the left, so a null id returns false instead of throwing. Only the
		// exact string "0" matches, so " 0" or "00" give false.
		return "0".equals(id);
	}
	
	
	public void setEn_name(String en_name)
	{
		this.en_name = StringUtils.nullToEmpty(en_name);
	}
	
	
	public void setIcon(String icon)
	{
		this.icon = StringUtils.nullToEmpty(icon);
	}
	
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	
	public void setName(String name)
	{
		this.name = StringUtils.nullToEmpty(name);
	}
	
	
}
