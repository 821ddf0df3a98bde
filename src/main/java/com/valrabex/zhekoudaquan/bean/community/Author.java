/*
 * Carries a community user's identity, follow relation, official flag and ranking figures, all as
 * received strings, with small predicates that turn string codes into booleans. Most string
 * setters pass values through StringUtils.nullToEmpty. dateline and datestr are stored raw and
 * start as null, and isCheck starts true.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Author implements Serializable
{
	
	private String user_id = "";
	private String username = "";
	private String nickname = "";
	private String avatar = "";
	private String is_official = "";
	
	/** 0:未关注，1:已关注， 2:关注了你，3:互相关注 */
	private String attention_type = "";
	
	/** 排名 */
	private String part_in_rank_no = "-1";
	
	/** 数字比 */
	private String part_in_rate = "-1";
	
	private String dateline;
	
	private String datestr;
	
	private boolean isCheck = true;
	
	/**
	 * 是否官方账号
	 */
	public boolean checkOfficial()
	{
		// Only the exact string "1" counts, so "", "0" or "true" all give false.
		return "1".equals(is_official);
	}
	
	
	/**
	 * Each follow predicate below compares against one exact code. With the default "" or any
	 * unlisted value, isFollowNone, isFollowAlready, isFollowSelf and isFollowBoth all return
	 * false.
	 */
	public String getAttention_type()
	{
		return attention_type;
	}
	
	
	public String getAvatar()
	{
		return avatar;
	}
	
	
	public String getDateline()
	{
		return dateline;
	}
	
	
	public String getDatestr()
	{
		return datestr;
	}
	
	
	/**
	 * 处理率
	 */
	public String getHandleRate()
	{
		// Only the "-1" default is replaced, and it becomes "0". Any other stored value, including
		// "", is returned unchanged, so "35" stays "35".
		return "-1".equals(part_in_rate) ? "0" : part_in_rate;
	}
	
	
	public String getIs_official()
	{
		return is_official;
	}
	
	
	public String getNickname()
	{
		return nickname;
	}
	
	
	/**
	 * @return the part_in_rank_no 排名
	 */
	public String getPart_in_rank_no()
	{
		return part_in_rank_no;
	}
	
	
	/**
	 * @return the part_in_rate 处理率
	 */
	public String getPart_in_rate()
	{
		return part_in_rate;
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
	 * 是否有排名 part_in_rank_no>0 说明有排名
	 */
	public boolean hasRank()
	{
		// A rank counts only when the parsed number is above 0. The default "-1" and "0" give
		// false, and "3" gives true.
		return NumberUtils.parseInt(part_in_rank_no, -1) > 0;
	}
	
	
	public boolean isCheck()
	{
		return isCheck;
	}
	
	
	/**
	 * 是否已关注
	 */
	public boolean isFollowAlready()
	{
		return "1".equals(attention_type);
	}
	
	
	/**
	 * 是否互相关注
	 */
	public boolean isFollowBoth()
	{
		return "3".equals(attention_type);
	}
	
	
	/**
	 * 是否未关注
	 */
	public boolean isFollowNone()
	{
		return "0".equals(attention_type);
	}
	
	
	/**
	 * 是否别人关注你
	 */
	public boolean isFollowSelf()
	{
		return "2".equals(attention_type);
	}
	
	
	public void setAttention_type(String attention_type)
	{
		this.attention_type = StringUtils.nullToEmpty(attention_type);
	}
	
	
	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.nullToEmpty(avatar);
	}
	
	
	public void setDateline(String dateline)
	{
		this.dateline = dateline;
	}
	
	
	public void setDatestr(String datestr)
	{
		this.datestr = datestr;
	}
	
	
	public void setIsCheck(boolean isCheck)
	{
		this.isCheck = isCheck;
	}
	
	
	public void setIs_official(String is_official)
	{
		this.is_official = StringUtils.nullToEmpty(is_official);
	}
	
	
	public void setNickname(String nickname)
	{
		this.nickname = StringUtils.nullToEmpty(nickname);
	}
	
	
	public void setPart_in_rank_no(String part_in_rank_no)
	{
		this.part_in_rank_no = StringUtils.nullToEmpty(part_in_rank_no);
	}
	
	
	public void setPart_in_rate(String part_in_rate)
	{
		this.part_in_rate = StringUtils.nullToEmpty(part_in_rate);
	}
	
	
	public void setUser_id(String user_id)
	{
		this.user_id = StringUtils.nullToEmpty(user_id);
	}
	
	
	public void setUsername(String username)
	{
		this.username = StringUtils.nullToEmpty(username);
	}
	
	
}
