/*
 * Extends Result with a user's profile and relationship fields, all kept as received strings, and
 * adds boolean views derived from two of them. isAttention, isBothAttention and isTow put the
 * constant on the left of equals, so a null field yields false instead of throwing. attentionTemp
 * is a separate flag that none of the derived methods read.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import com.valrabex.zhekoudaquan.bean.common.Result;

public class UserInfo extends Result{
	
	
	/** 用户ID */
	private String user_id;
	
	/** 用户昵称 */
	private String username;
	
	/** 用户头像 */
	private String avatar;
	
	/** 背景图片URL */
	private String user_cover;
	
	/** 签名 */
	private String user_sign;
	
	/** 积分 */
	private String credits;
	
	/** 关注数 */
	private String attentions;
	
	/** 粉丝数 */
	private String fans;
	
	/** 是否收藏 1收藏*/
	private String istow;
	
	/** 用户昵称 */
	private String nickname;
	
	/** 关注类型 1关注 3互粉*/
	private String attention_type;
	
	/** 暂时的关注状态 */
	private boolean attentionTemp;

	/**
	 * Returns the raw code; isAttention and isBothAttention below interpret it.
	 */
	public String getAttention_type() {
		return attention_type;
	}

	public String getAttentions() {
		return attentions;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCredits() {
		return credits;
	}

	public String getFans() {
		return fans;
	}

	public String getIstow() {
		return istow;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUser_cover() {
		return user_cover;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_sign() {
		return user_sign;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * True for attention_type "1" or "3"; for example "3" makes both this and isBothAttention
	 * true, while "2" or null makes both false.
	 */
	public boolean isAttention() {
		return "1".equals(attention_type) || "3".equals(attention_type);
	}
	
	public boolean isAttentionTemp() {
		return attentionTemp;
	}

	public boolean isBothAttention() {
		return "3".equals(attention_type);
	}

	/**
	 * True only when istow is exactly "1"; "01", " 1" or null all give false.
	 */
	public boolean isTow() {
		return "1".equals(istow);
	}

	/**
	 * Changes only attentionTemp; attention_type and the isAttention result stay as they were.
	 */
	public void setAttentionTemp(boolean attentionTemp) {
		this.attentionTemp = attentionTemp;
	}

	public void setAttention_type(String attention_type) {
		this.attention_type = attention_type;
	}

	public void setAttentions(String attentions) {
		this.attentions = attentions;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public void setIstow(String istow) {
		this.istow = istow;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUser_cover(String user_cover) {
		this.user_cover = user_cover;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
