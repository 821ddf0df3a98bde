/*
 * Holds a user's profile data as strings only: avatar and cover images, a label and its id, a sign
 * and an introduction, a likes count, a nickname and an update time. No field is converted or
 * checked; each setter stores what it is given and each getter returns it, so absent values stay
 * null.
 */
package com.valrabex.zhekoudaquan.bean;

/**
 * DarenInfo is Serializable, so a Daren that holds a non-null user can be written through Java
 * serialization.
 */
public class DarenInfo implements java.io.Serializable {
	private String avatar;
	private String label;
	private String user_id;
	private String cover;
	private String sign;
	private String introduction;
	/**
	 * The likes count is a string, so a caller that needs a number must parse it and handle null
	 * or non-numeric text.
	 */
	private String likes;
	private String nickname;
	/**
	 * update_time is never parsed, so its format is whatever the setter received.
	 */
	private String update_time;
	private String label_id;

	public String getAvatar() {
	    return avatar;
    }
	public void setAvatar(String avatar) {
	    this.avatar = avatar;
    }
	public String getCover() {
	    return cover;
    }
	public void setCover(String cover) {
	    this.cover = cover;
    }
	public String getIntroduction() {
	    return introduction;
    }
	public void setIntroduction(String introduction) {
	    this.introduction = introduction;
    }
	public String getLabel() {
	    return label;
    }
	public void setLabel(String label) {
	    this.label = label;
    }
	public String getLabel_id() {
	    return label_id;
    }
	public void setLabel_id(String label_id) {
	    this.label_id = label_id;
    }
	public String getLikes() {
	    return likes;
    }
	public void setLikes(String likes) {
	    this.likes = likes;
    }
	public String getNickname() {
	    return nickname;
    }
	public void setNickname(String nickname) {
	    this.nickname = nickname;
    }
	public String getSign() {
	    return sign;
    }
	public void setSign(String sign) {
	    this.sign = sign;
    }
	public String getUpdate_time() {
	    return update_time;
    }
	public void setUpdate_time(String update_time) {
	    this.update_time = update_time;
    }
	public String getUser_id() {
	    return user_id;
    }
	public void setUser_id(String user_id) {
	    this.user_id = user_id;
    }

}
