/*
 * Pairs one PostInfo with its list of Comments. Both are null until set and are stored by
 * reference.
 */
package com.valrabex.zhekoudaquan.bean.community;

import java.util.List;

/**
 * 帖子
 * 
 */
public class Post
{
	
	private PostInfo post;
	private List<Comments> comments_list;
	
	
	public List<Comments> getComments_list()
	{
		return comments_list;
	}
	
	
	public PostInfo getPost()
	{
		return post;
	}
	
	
	public void setComments_list(List<Comments> comments_list)
	{
		this.comments_list = comments_list;
	}
	
	
	public void setPost(PostInfo post)
	{
		this.post = post;
	}
	
}
