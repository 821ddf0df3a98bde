/*
 * Holds one comment as received, with its author fields, the user and comment it points at, and an
 * optional product, keeping every value as a plain string or object. No field has a default and no
 * setter normalises its input. Each getter therefore returns null until its setter runs, and after
 * that returns exactly what was passed. Flags such as is_praise, is_hot, is_ignore and is_sys_pass
 * stay strings, and nothing in this class interprets them.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.io.Serializable;

/**
 * 评论
 * 
 */
public class Comments implements Serializable
{
	
	private String id;//评论ID
	private String type_id;
	private String object_id;
	private String user_id;
	private String username;
	private String last_ip;
	private String conent;
	/**
	 * The time values arrive as separate strings (dateline, create_time, update_time,
	 * publish_time, datestr). Nothing here parses or compares them, so their format is whatever
	 * the sender used.
	 */
	private String dateline;
	private String avatar;
	private String create_time;
	private String update_time;
	private String status;
	private String badword;
	private String source;
	private String praise;
	private String publish_user;
	private String publish_time;
	private String is_praise;
	private String is_ignore;
	private String is_hot;
	private String at_user_id;
	private String at_comment_id;
	private String reply;
	private String is_sys_pass;
	private String datestr;
	/**
	 * at_user holds an Author object next to the plain at_user_id string. The two are set by
	 * separate setters, and this class does not check that they agree.
	 */
	private Author at_user;
	/**
	 * Because the class is Serializable, Java serialization of a Comments instance also writes
	 * at_user and product. It fails if either one is non-null and not serializable; Author
	 * implements Serializable.
	 */
	private Product product;
	
	
	public String getAt_comment_id()
	{
		return at_comment_id;
	}
	
	
	/**
	 * Returns the stored Author itself, so edits made to it change this comment's data.
	 */
	public Author getAt_user()
	{
		return at_user;
	}
	
	
	public String getAt_user_id()
	{
		return at_user_id;
	}
	
	
	public String getAvatar()
	{
		return avatar;
	}
	
	
	public String getBadword()
	{
		return badword;
	}
	
	
	public String getConent()
	{
		return conent;
	}
	
	
	public String getCreate_time()
	{
		return create_time;
	}
	
	
	public String getDateline()
	{
		return dateline;
	}
	
	
	public String getDatestr()
	{
		return datestr;
	}
	
	
	public String getId()
	{
		return id;
	}
	
	
	public String getIs_hot()
	{
		return is_hot;
	}
	
	
	public String getIs_ignore()
	{
		return is_ignore;
	}
	
	
	public String getIs_praise()
	{
		return is_praise;
	}
	
	
	public String getIs_sys_pass()
	{
		return is_sys_pass;
	}
	
	
	public String getLast_ip()
	{
		return last_ip;
	}
	
	
	public String getObject_id()
	{
		return object_id;
	}
	
	
	public String getPraise()
	{
		return praise;
	}
	
	
	public Product getProduct()
	{
		return product;
	}
	
	
	public String getPublish_time()
	{
		return publish_time;
	}
	
	
	public String getPublish_user()
	{
		return publish_user;
	}
	
	
	public String getReply()
	{
		return reply;
	}
	
	
	public String getSource()
	{
		return source;
	}
	
	
	public String getStatus()
	{
		return status;
	}
	
	
	public String getType_id()
	{
		return type_id;
	}
	
	
	public String getUpdate_time()
	{
		return update_time;
	}
	
	
	public String getUser_id()
	{
		return user_id;
	}
	
	
	public String getUsername()
	{
		return username;
	}
	
	
	/**
	 * The setters from here on store their arguments as given, null included, unlike the
	 * nullToEmpty setters on Author and PostInfo.
	 */
	public void setAt_comment_id(String at_comment_id)
	{
		this.at_comment_id = at_comment_id;
	}
	
	
	public void setAt_user(Author at_user)
	{
		this.at_user = at_user;
	}
	
	
	public void setAt_user_id(String at_user_id)
	{
		this.at_user_id = at_user_id;
	}
	
	
	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}
	
	
	public void setBadword(String badword)
	{
		this.badword = badword;
	}
	
	
	public void setConent(String conent)
	{
		this.conent = conent;
	}
	
	
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	
	
	public void setDateline(String dateline)
	{
		this.dateline = dateline;
	}
	
	
	public void setDatestr(String datestr)
	{
		this.datestr = datestr;
	}
	
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	
	public void setIs_hot(String is_hot)
	{
		this.is_hot = is_hot;
	}
	
	
	public void setIs_ignore(String is_ignore)
	{
		this.is_ignore = is_ignore;
	}
	
	
	public void setIs_praise(String is_praise)
	{
		this.is_praise = is_praise;
	}
	
	
	public void setIs_sys_pass(String is_sys_pass)
	{
		this.is_sys_pass = is_sys_pass;
	}
	
	
	public void setLast_ip(String last_ip)
	{
		this.last_ip = last_ip;
	}
	
	
	public void setObject_id(String object_id)
	{
		this.object_id = object_id;
	}
	
	
	public void setPraise(String praise)
	{
		this.praise = praise;
	}
	
	
	public void setProduct(Product product)
	{
		this.product = product;
	}
	
	
	public void setPublish_time(String publish_time)
	{
		this.publish_time = publish_time;
	}
	
	
	public void setPublish_user(String publish_user)
	{
		this.publish_user = publish_user;
	}
	
	
	public void setReply(String reply)
	{
		this.reply = reply;
	}
	
	
	public void setSource(String source)
	{
		this.source = source;
	}
	
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	
	public void setType_id(String type_id)
	{
		this.type_id = type_id;
	}
	
	
	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}
	
	
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
	
	
	public void setUsername(String username)
	{
		this.username = username;
	}
	
}
