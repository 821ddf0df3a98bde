/*
 * Holds one signed-in account's profile and access token as serializable strings, and derives
 * login state from the token alone. Every field starts as "" and each setter passes its argument
 * through StringUtils.nullToEmpty before storing it.
 */
package com.valrabex.zhekoudaquan.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class User implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private String				user_id				= "";
	private String				access_token				= "";
	private String				avatar				= "";
	private String				expires_in			= "";
	private String				nickname			= "";
	private String				credits				= "";
	
	
	public String getAccess_token()
	{
		return access_token;
	}
	
	
	public String getAvatar()
	{
		return avatar;
	}
	
	
	public String getCredits()
	{
		return credits;
	}
	
	
	public String getExpires_in()
	{
		return expires_in;
	}
	
	
	public String getNickname()
	{
		return nickname;
	}
	
	
	public String getUser_id()
	{
		return user_id;
	}
	
	
	/**
	 * Login status depends only on access_token. A fresh User, whose token is "", reports false,
	 * and setting any non-empty token makes it true whatever expires_in holds.
	 */
	public boolean isLogin()
	{
		return !StringUtils.isEmpty(access_token);
	}
	
	
	public void setAccess_token(String access_token)
	{
		this.access_token = StringUtils.nullToEmpty(access_token);
	}
	
	
	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.nullToEmpty(avatar);
	}
	
	
	public void setCredits(String credits)
	{
		this.credits = StringUtils.nullToEmpty(credits);
	}
	
	
	public void setExpires_in(String expires_in)
	{
		this.expires_in = StringUtils.nullToEmpty(expires_in);
	}
	
	
	public void setNickname(String nickname)
	{
		this.nickname = StringUtils.nullToEmpty(nickname);
	}
	
	
	public void setUser_id(String user_id)
	{
		this.user_id = StringUtils.nullToEmpty(user_id);
	}
	
	
	@Override
	public String toString()
	{
		return "User [user_id=" + user_id + ", access_token=" + access_token + ",  avatar=" + avatar + ", expires_in=" + expires_in + ", nickname=" + nickname + "]";
	}
	
}
