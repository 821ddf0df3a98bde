/*
 * Holds a post's interaction figures (praises, views, likes, comments, participation), together
 * with lists of liking users, a rank list and the current user's Author. The counts arrive as
 * strings and stay strings, since nothing here parses them.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable
{
	
	private String praises = "";
	private String views = "";
	/**
	 * The list fields are null until set and are stored by reference, so callers iterating them
	 * need a null check.
	 */
	private List<String> likes_user_ids;
	private String likes = "";
	private String is_comment = "";
	private String comments = "";
	/**
	 * is_collect is a primitive boolean, so it reads false until setIs_collect runs. Its getter is
	 * named is_collect().
	 */
	private boolean is_collect;
	/**
	 * Unlike the other strings, part_in_num has no "" default and its setter stores the argument
	 * raw, so it can be null.
	 */
	private String part_in_num;
	private List<Author> rank_list;
	private List<Author> likes_users;
	private Author current_user;
	
	
	public String getComments()
	{
		return comments;
	}
	
	
	public Author getCurrent_user()
	{
		return current_user;
	}
	
	
	public String getIs_comment()
	{
		return is_comment;
	}
	
	
	public String getLikes()
	{
		return likes;
	}
	
	
	public List<String> getLikes_user_ids()
	{
		return likes_user_ids;
	}
	
	
	public List<Author> getLikes_users()
	{
		return likes_users;
	}
	
	
	public String getPart_in_num()
	{
		return part_in_num;
	}
	
	
	public String getPraises()
	{
		return praises;
	}
	
	
	public List<Author> getRank_list()
	{
		return rank_list;
	}
	
	
	public String getViews()
	{
		return views;
	}
	
	
	public boolean is_collect()
	{
		return is_collect;
	}
	
	
	public void setComments(String comments)
	{
		this.comments = StringUtils.nullToEmpty(comments);
	}
	
	
	public void setCurrent_user(Author current_user)
	{
		this.current_user = current_user;
	}
	
	
	public void setIs_collect(boolean is_collect)
	{
		this.is_collect = is_collect;
	}
	
	
	public void setIs_comment(String is_comment)
	{
		this.is_comment = StringUtils.nullToEmpty(is_comment);
	}
	
	
	public void setLikes(String likes)
	{
		this.likes = StringUtils.nullToEmpty(likes);
	}
	
	
	public void setLikes_user_ids(List<String> likes_user_ids)
	{
		this.likes_user_ids = likes_user_ids;
	}
	
	
	public void setLikes_users(List<Author> likes_users)
	{
		this.likes_users = likes_users;
	}
	
	
	public void setPart_in_num(String part_in_num)
	{
		this.part_in_num = part_in_num;
	}
	
	
	public void setPraises(String praises)
	{
		this.praises = StringUtils.nullToEmpty(praises);
	}
	
	
	public void setRank_list(List<Author> rank_list)
	{
		this.rank_list = rank_list;
	}
	
	
	public void setViews(String views)
	{
		this.views = StringUtils.nullToEmpty(views);
	}
	
}
