/*
 * Serializable record of one favorited topic, holding time fields, the favorite's own id, the id
 * and type of the favorited object, a picture and a title. Its String fields have no initial
 * values, so each getter returns null until its setter runs.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import java.io.Serializable;

public class Topic implements Serializable{
	
	/**
	 * create_time, dateline and the formatted datestr are stored as received; nothing here derives
	 * one from another.
	 */
	private String create_time;
	
	private String dateline;
	
	/** 格式化后时间 */
	private String datestr;
	
	/** 话题收藏的ID */
	private String id;
	/** 收藏相关内容头像 */
	private String pic;
	
	/** 收藏相关内容id */
	private String object_id;
	
	private String title;
	
	/** 收藏相关内容类型 */
	private String type_id;
	
	/**
	 * Defaults to false; its getter isChecked and setter setIsChecked follow different JavaBean
	 * property names.
	 */
	private boolean isChecked;

	public String getCreate_time() {
		return create_time;
	}

	public String getDateline() {
		return dateline;
	}

	public String getDatestr() {
		return datestr;
	}

	public String getId() {
		return id;
	}

	public String getObject_id() {
		return object_id;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getType_id() {
		return type_id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setDatestr(String datestr) {
		this.datestr = datestr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	

}
