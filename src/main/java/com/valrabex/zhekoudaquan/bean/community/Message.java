/*
 * Holds one notification message as received: msg_id and id, type_id, user_id, content, picture,
 * url, two time strings and a group of src_user fields. Every field is a plain String with no
 * default, and every setter stores its argument unchanged, so any getter may return null. Nothing
 * here parses type_id or the time values.
 */
package com.valrabex.zhekoudaquan.bean.community;

import java.io.Serializable;

/**
 * 消息
 * 
 */
public class Message implements Serializable
{
	
	/**
	 * msg_id and id are separate fields with independent setters, and this class does not tie one
	 * to the other.
	 */
	private String msg_id;
	private String type_id;
	private String user_id;
	private String msg_content;
	private String msg_pic;
	private String create_time;
	private String datestr;
	private String id;
	/**
	 * The three src_user fields are filled one at a time, and setting one neither fills nor clears
	 * the others.
	 */
	private String src_user_id;
	private String src_user_avatar;
	private String src_user_name;
	private String msg_url;
	
	
	public String getCreate_time()
	{
		return create_time;
	}
	
	
	public String getDatestr()
	{
		return datestr;
	}
	
	
	public String getId()
	{
		return id;
	}
	
	
	public String getMsg_content()
	{
		return msg_content;
	}
	
	
	public String getMsg_id()
	{
		return msg_id;
	}
	
	
	public String getMsg_pic()
	{
		return msg_pic;
	}
	
	
	public String getMsg_url()
	{
		return msg_url;
	}
	
	
	public String getSrc_user_avatar()
	{
		return src_user_avatar;
	}
	
	
	public String getSrc_user_id()
	{
		return src_user_id;
	}
	
	
	public String getSrc_user_name()
	{
		return src_user_name;
	}
	
	
	public String getType_id()
	{
		return type_id;
	}
	
	
	public String getUser_id()
	{
		return user_id;
	}
	
	
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	
	
	public void setDatestr(String datestr)
	{
		this.datestr = datestr;
	}
	
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	
	public void setMsg_content(String msg_content)
	{
		this.msg_content = msg_content;
	}
	
	
	public void setMsg_id(String msg_id)
	{
		this.msg_id = msg_id;
	}
	
	
	public void setMsg_pic(String msg_pic)
	{
		this.msg_pic = msg_pic;
	}
	
	
	public void setMsg_url(String msg_url)
	{
		this.msg_url = msg_url;
	}
	
	
	public void setSrc_user_avatar(String src_user_avatar)
	{
		this.src_user_avatar = src_user_avatar;
	}
	
	
	public void setSrc_user_id(String src_user_id)
	{
		this.src_user_id = src_user_id;
	}
	
	
	public void setSrc_user_name(String src_user_name)
	{
		this.src_user_name = src_user_name;
	}
	
	
	public void setType_id(String type_id)
	{
		this.type_id = type_id;
	}
	
	
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
	
}
