/*
 * Holds one reply in a comment thread as a Result: the reply id and text, the author's id, name
 * and avatar, the id and name of the user being replied to, and two date strings. Each setter
 * stores its argument as given and each getter returns the field, so unset values stay null.
 */
package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

/** 评论子列表 **/
public class Reply extends Result {

	private String id;
	private String conent;
	private String user_id;
	private String username;
	private String avatar;
	/**
	 * reply_to_userid and reply_to_username are set separately, so nothing ensures that the name
	 * matches the id.
	 */
	private String reply_to_userid;
	private String reply_to_username;
	private String datestr;
	private String dateline;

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
	 * The reply-to pair sits beside the author's own user_id and username, so each reply carries
	 * two users.
	 */
	public String getReply_to_userid() {
	    return reply_to_userid;
    }
	public void setReply_to_userid(String reply_to_userid) {
	    this.reply_to_userid = reply_to_userid;
    }
	public String getReply_to_username() {
	    return reply_to_username;
    }
	public void setReply_to_username(String reply_to_username) {
	    this.reply_to_username = reply_to_username;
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
