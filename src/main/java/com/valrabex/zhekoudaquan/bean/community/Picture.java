/*
 * One post image: a URL, an integer width and height that read 0 until set, and a list of
 * PostTagInfo built from a tag string.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.pimage.JsonParser;

import java.io.Serializable;
import java.util.List;

/** 图片 */
public class Picture implements Serializable
{
	private String url = "";
	private int width;
	private int height;
	private List<PostTagInfo> tagInfoList;
	
	
	public int getHeight()
	{
		return height;
	}
	
	
	public List<PostTagInfo> getTagUploadInfoList()
	{
		return tagInfoList;
	}
	
	
	public String getUrl()
	{
		return url;
	}
	
	
	public int getWidth()
	{
		return width;
	}
	
	
	public void setHeight(int height)
	{
		this.height = height;
	}
	
	
	public void setTags(String tags)
	{
		// An empty tags string sets the list to null without calling the parser. Otherwise
		// JsonParser.parsePostTags builds the list that getTagUploadInfoList returns.
		if(StringUtils.isEmpty(tags))
		{
			this.tagInfoList = null;
		}else
		{
			this.tagInfoList = JsonParser.parsePostTags(tags);
		}
	}
	
	
	public void setUrl(String url)
	{
		this.url = StringUtils.nullToEmpty(url);
	}

	

	
	public void setWidth(int width)
	{
		this.width = width;
	}
	
}
