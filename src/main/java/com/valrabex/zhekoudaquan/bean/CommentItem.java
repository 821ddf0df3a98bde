/*
 * Holds one comment entry as a plain mutable bean: the author's id, name and avatar, the comment
 * text, two date strings, reply and praise counts kept as strings, and two boolean flags. Every
 * setter stores its argument unchanged and every getter returns the field, so there are no
 * defaults or checks, and unset fields stay null or false.
 */
package com.valrabex.zhekoudaquan.bean;

import java.io.Serializable;

/** 评论列表 **/
public class CommentItem implements Serializable {

	private String id;
	private String user_id;
	private String username;
	private String avatar;
	private String conent;
	private String datestr;
	private String dateline;
	/**
	 * The counts are strings, not numbers, so a caller that compares or adds them must parse them
	 * first; a null or non-numeric value is stored as given.
	 */
	private String replys;
	private String praise;
	private boolean is_hot;
	private boolean is_praise;

	public String getAvatar() {
	    return avatar;
    }
	public void setAvatar(String avatar) {
	    this.avatar = avatar;
    }
	public String getConent() {
	    return conent;
    }
	public void setConent(String conent) {
	    this.conent = conent;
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
	public String getId() {
	    return id;
    }
	public void setId(String id) {
	    this.id = id;
    }
	/**
	 * The boolean getters use the get prefix rather than is, so they match the field names
	 * exactly.
	 */
	public boolean getIs_hot() {
	    return is_hot;
    }
	public void setIs_hot(boolean is_hot) {
	    this.is_hot = is_hot;
    }
	public boolean getIs_praise() {
	    return is_praise;
    }
	public void setIs_praise(boolean is_praise) {
	    this.is_praise = is_praise;
    }
	public String getPraise() {
	    return praise;
    }
	public void setPraise(String praise) {
	    this.praise = praise;
    }
	public String getReplys() {
	    return replys;
    }
	public void setReplys(String replys) {
	    this.replys = replys;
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
