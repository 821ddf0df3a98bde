/*
 * Describes one share target by an icon resource id, a display name and a type string. The is...
 * checks compare type with the five TYPE_ constants. setType maps null to an empty string, so an
 * unset or null type makes every check return false.
 */
package com.valrabex.zhekoudaquan.bean.share;

import com.rentalor.util.StringUtils;

public class ShareChannel {

	/**
	 * These are the values matched against type by the is... checks; each check tests for one
	 * exact string.
	 */
	public static final String TYPE_WEIXIN_QUAN = "weixin";
	public static final String TYPE_WEIXIN_FRIENDS = "weixin_friends";
	public static final String TYPE_QQ_FRIENDS = "qq_friends";
	public static final String TYPE_QQ_ZONE = "qq_space";
	public static final String TYPE_WEIBO_SINA = "weibo";

	private int iconRes;
	private String type = "";
	private String name = "";

	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isQQFriends() {
		return TYPE_QQ_FRIENDS.equals(type);
	}

	public boolean isQQZone() {
		return TYPE_QQ_ZONE.equals(type);
	}

	public boolean isSinaWeibo() {
		return TYPE_WEIBO_SINA.equals(type);
	}

	public boolean isWeixinFriends() {
		return TYPE_WEIXIN_FRIENDS.equals(type);
	}

	public boolean isWeixinQuan() {
		return TYPE_WEIXIN_QUAN.equals(type);
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

}
