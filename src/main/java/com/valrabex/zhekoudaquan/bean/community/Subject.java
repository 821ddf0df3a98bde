/*
 * Serializable holder for one subject record: text fields, one tags string, plus a linked Dynamic
 * and Author. Each text field starts empty, and each text setter passes its value through
 * StringUtils.nullToEmpty. The Dynamic and Author references are stored exactly as passed in.
 * Getters return the stored values directly.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Subject  implements Serializable{

	private String id = "";
	private String title = "";
	private String description = "";
	private String author_id = "";
	private String start_time = "";
	private String datestr = "";
	private String share_url = "";
	private String rank_share_url = "";
	private String is_recommend = "";
	private String pic1 = "";
	private String pic2 = "";
	/**
	 * Unlike the other strings, tags has no initializer, so getTags returns null until setTags is
	 * called.
	 */
	private String tags;
	/**
	 * Stored as given by setDynamic and null until then; callers must check before using it.
	 */
	private Dynamic dynamic;
	/**
	 * Stored as given by setAuthor and null until then. Nothing here ties it to author_id.
	 */
	private Author author;
	
	public Author getAuthor() {
		return author;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getDatestr() {
		return datestr;
	}
	public String getDescription() {
		return description;
	}
	public Dynamic getDynamic() {
		return dynamic;
	}
	public String getId() {
		return id;
	}
	public String getIs_recommend() {
		return is_recommend;
	}
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getRank_share_url() {
		return rank_share_url;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public void setAuthor(Author author) {
		this.author = author;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = StringUtils.nullToEmpty(author_id);
	}
	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}
	public void setDescription(String description) {
		this.description = StringUtils.nullToEmpty(description);
	}
	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}
	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}
	public void setIs_recommend(String is_recommend) {
		this.is_recommend = StringUtils.nullToEmpty(is_recommend);
	}
	public void setPic1(String pic1) {
		this.pic1 = StringUtils.nullToEmpty(pic1);
	}
	public void setPic2(String pic2) {
		this.pic2 = StringUtils.nullToEmpty(pic2);
	}
	public void setRank_share_url(String rank_share_url) {
		this.rank_share_url = StringUtils.nullToEmpty(rank_share_url);
	}
	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}
	public void setStart_time(String start_time) {
		this.start_time = StringUtils.nullToEmpty(start_time);
	}
	/**
	 * After this call tags follows the same nullToEmpty path as the other fields, but only after
	 * it.
	 */
	public void setTags(String tags) {
		this.tags = StringUtils.nullToEmpty(tags);
	}
	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}
	
}
