/*
 * Extends Result with a user's avatar, cover image, signature and name, plus two favorites lists:
 * Folder entries in boxlist and Topic entries in topic. Every accessor only stores or returns its
 * field, so any field not set stays null.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class LikesData extends Result{
	/** 用户头像 */
	private String avatar;
	
	/** 贴子收藏夹 */
	private List<Folder> boxlist;
	
	/** 话题收藏 */
	private List<Topic> topic;
	
	/** 用户的背景图片 */
	private String user_cover;
	
	/** 用户签名 */
	private String user_sign;
	
	/** 用户 昵称*/
	private String username;

	public String getAvatar() {
		return avatar;
	}

	public List<Folder> getBoxlist() {
		return boxlist;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	public String getUser_cover() {
		return user_cover;
	}

	public String getUser_sign() {
		return user_sign;
	}

	public String getUsername() {
		return username;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * The list is kept by reference, so later changes the caller makes to it show through
	 * getBoxlist.
	 */
	public void setBoxlist(List<Folder> boxlist) {
		this.boxlist = boxlist;
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}

	public void setUser_cover(String user_cover) {
		this.user_cover = user_cover;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
