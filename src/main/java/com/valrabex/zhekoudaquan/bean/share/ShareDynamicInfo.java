/*
 * Carries what one share action needs: title, text, link, picture, the channels to offer, a
 * callback string, an enabled flag and two image-size flags for the weixin channels. String
 * setters map null to an empty string, while the channel list is stored as given. toString gives a
 * multi-line summary.
 */
package com.valrabex.zhekoudaquan.bean.share;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * 分享bean
 */
public class ShareDynamicInfo {

	private String title = "";
	private String content = "";
	private String linkUrl = "";
	private String picUrl = "";
	/**
	 * The list has no default, so channels stays null until setChannels runs. setChannels stores
	 * the caller's reference, so later changes to that list show here.
	 */
	private List<ShareChannel> channels ;
	private String callback = "";
	//标识是否该分享是可用的
	private boolean enable = false;
	//微信朋友圈是否使用大图
	private boolean weixinQuanBigImage;
	//微信好友是否使用大图
	private boolean weixinFriendImage;

	public String getCallback() {
		return callback;
	}

	public List<ShareChannel> getChannels() {
		return channels;
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isWeixinFriendImage() {
		return weixinFriendImage;
	}

	public boolean isWeixinQuanBigImage() {
		return weixinQuanBigImage;
	}

	public void setCallback(String callback) {
		this.callback = StringUtils.nullToEmpty(callback);
	}

	public void setChannels(List<ShareChannel> channels) {
		this.channels = channels;
	}

	public void setContent(String content) {
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = StringUtils.nullToEmpty(linkUrl);
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = StringUtils.nullToEmpty(picUrl);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setWeixinFriendImage(boolean weixinFriendImage) {
		this.weixinFriendImage = weixinFriendImage;
	}

	public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
		this.weixinQuanBigImage = weixinQuanBigImage;
	}

	/**
	 * Lists title, content, link, picture, channels and callback; enable and the two image flags
	 * are left out. A null channel list prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("title = ").append(title).append(",\n");
		builder.append("content = ").append(content).append(",\n");
		builder.append("linkurl = ").append(linkUrl).append(",\n");
		builder.append("picUrl = ").append(picUrl).append(", \n");
		builder.append("channel=").append(channels).append(", \n");
		builder.append("callback=").append(callback);

		return builder.toString();
	}

}
