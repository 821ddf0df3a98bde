/*
 * Holds one like entry: the liking user's id, name and avatar, plus two date strings, datestr and
 * dateline, stored side by side without conversion.
 */
package com.valrabex.zhekoudaquan.bean;

import java.io.Serializable;

/** 喜欢列表 **/
public class LikesItem implements Serializable {
	private String user_id;
	private String username;
	private String avatar;
	/**
	 * The two date fields are set independently, so nothing keeps datestr and dateline consistent
	 * with each other.
	 */
	private String datestr;
	private String dateline;
	public String getAvatar() {
	    return avatar;
    }
	public void setAvatar(String avatar) {
	    this.avatar = avatar;
    }

	public String getDateline() {
	    return dateline;
    }
	public void setDateline(String dateline) {
	    this.dateline = dateline;
    }
	public String getDatestr() {
	    return datestr;
    }
	public void setDatestr(String datestr) {
	    this.datestr = datestr;
    }

	public String getUser_id() {
	    return user_id;
    }

	public void setUser_id(String user_id) {
	    this.user_id = user_id;
    }

	public String getUsername() {
	    return username;
    }

	public void setUsername(String username) {
	    this.username = username;
    }


}
