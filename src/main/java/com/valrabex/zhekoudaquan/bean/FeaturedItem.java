package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.io.Serializable;

/**
 * Describes one featured entry as a Result: the entry and owner ids, title, picture, price,
 * description, category, link, item id, platform, label id, avatar, update time, and the image
 * width and height as strings. Except for price, which starts as the empty string, every field
 * starts null or false, and each setter stores its argument without change. The isLoading and
 * isEmpty flags are not derived from any other field and change only through setLoading and
 * setEmpty.
 */
public class FeaturedItem extends Result implements Serializable {

	private static final long serialVersionUID = -9106628336956762002L;
	private String id;
	private boolean islike;
	private String user_id;
	private String title;
	private String pic;

	/**
	 * Initialised to "" so that getPrice on a fresh object returns an empty string rather than
	 * null; setPrice does not check its argument, so it can still store null.
	 */
	private String price = "";
	private String desc;
	private String category;
	private String isvip;
	private String url;
	private String item_id;
	private String platform;
	private String label_id;
	private String avatar;
	private String update_time;
	/**
	 * Width and height are strings, so any ratio or size calculation must parse them first and
	 * handle null.
	 */
	private String width;
	private String height;
	private boolean isLoading;
	private boolean isEmpty;

	public String getAvatar() {
		return avatar;
	}

	public String getCategory() {
		return category;
	}

	public String getDesc() {
		return desc;
	}

	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public boolean getIslike() {
		return islike;
	}

	public String getIsvip() {
		return isvip;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getLabel_id() {
		return label_id;
	}

	public String getPic() {
		return pic;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getWidth() {
		return width;
	}

    public boolean isEmpty() {
	    return isEmpty;
    }

	/**
	 * isIslike and getIslike both return the same islike field, so either one gives the same
	 * result.
	 */
	public boolean isIslike() {
	    return islike;
	}

    public boolean isLoading() {
	    return isLoading;
    }

    public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
    public void setCategory(String category) {
		this.category = category;
	}
    public void setDesc(String desc) {
		this.desc = desc;
	}
    public void setEmpty(boolean isEmpty) {
	    this.isEmpty = isEmpty;
    }


    public void setHeight(String height) {
		this.height = height;
	}
    public void setId(String id) {
		this.id = id;
	}
    public void setIslike(boolean islike) {
		this.islike = islike;
	}

    public void setIsvip(String isvip) {
		this.isvip = isvip;
	}

    public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
    public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}
    public void setLoading(boolean isLoading) {
	    this.isLoading = isLoading;
    }


    public void setPic(String pic) {
		this.pic = pic;
	}
    public void setPlatform(String platform) {
		this.platform = platform;
	}
    public void setPrice(String price) {
		this.price = price;
	}
    public void setTitle(String title) {
		this.title = title;
	}
    public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
    public void setUrl(String url) {
		this.url = url;
	}
    public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

    public void setWidth(String width) {
	    this.width = width;
    }

}
