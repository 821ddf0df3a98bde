/*
 * Describes one banner entry with a type code, an extend string, a title and two picture strings.
 * Implementing BannerType brings its TYPE_ constants, such as "activity" and "webview", into
 * scope, so the stored type can be compared with them directly. Fields start as "" and each setter
 * passes through StringUtils.nullToEmpty.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.common.BannerType;

/**
 * Banner
 * 
 */
public class CommunityBanner implements BannerType
{
	
	private String type = "";
	private String extend = "";
	private String title = "";
	private String pic1 = "";
	private String pic2 = "";
	
	
	public String getExtend()
	{
		return extend;
	}
	
	
	public String getPic1()
	{
		return pic1;
	}
	
	
	public String getPic2()
	{
		return pic2;
	}
	
	
	public String getTitle()
	{
		return title;
	}
	
	
	public String getType()
	{
		return type;
	}
	
	
	public void setExtend(String extend)
	{
		this.extend = StringUtils.nullToEmpty(extend);
	}
	
	
	public void setPic1(String pic1)
	{
		this.pic1 = StringUtils.nullToEmpty(pic1);
	}
	
	
	public void setPic2(String pic2)
	{
		this.pic2 = StringUtils.nullToEmpty(pic2);
	}
	
	
	public void setTitle(String title)
	{
		this.title = StringUtils.nullToEmpty(title);
	}
	
	
	public void setType(String type)
	{
		this.type = StringUtils.nullToEmpty(type);
	}
	
}
