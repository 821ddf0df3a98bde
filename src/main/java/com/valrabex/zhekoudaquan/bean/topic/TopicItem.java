/*
 * Topic list entry that extends the shared Result type with the fields of one topic: id, text,
 * cover, like count and flag, share data, dates, category, tags, type, an optional SpecialEvent
 * and a list of ProductItem. String fields start empty, and setters map null to an empty string;
 * activity and product stay null until set. Two getters, isIslike and islike, expose the same
 * flag, and toString prints a one-line summary.
 */
package com.valrabex.zhekoudaquan.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class TopicItem extends Result {
    /**
     * These are the same values as TopicDetail's constants for the string type field; an empty,
     * unset type equals neither.
     */
    public static final String TYPE_NORMAL = "0";
    public static final String TYPE_SINGLE_PRODUCT = "1";

    private static final long serialVersionUID = -9106628336956762002L;


	/**
	 * Optional event attached to the topic; it is null when absent because no default object is
	 * created.
	 */
	private SpecialEvent activity;
    /**
     * The id is numeric here, unlike TopicDetail's string id, so moving a value between the two
     * needs parsing or formatting.
     */
    private int id;
    private String title = "";
    private String pic = "";
    private String desc = "";
    private String likes = "";
    private String share_url = "";
    private String share_pic = "";
    /**
     * Kept as a raw long; this class applies no unit or conversion.
     */
    private long update_time;
    private boolean islike;
    /**
     * today and dateline are plain strings whose format is not checked here.
     */
    private String today = "";
    private String dateline = "";
    private String category = "";
    private List<ProductItem> product;
    private String type = "";//type 0：正常文章页 1:该活动只有product一个商品
    private String tag_ids = "";
    private String tags = "";

    public SpecialEvent getActivity() {
        return activity;
    }
    public String getCategory() {
        return category;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public String getPic() {
        return pic;
    }

    public List<ProductItem> getProduct() {
        return product;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getToday() {
        return today;
    }

    public String getType() {
        return type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * isIslike and islike both return the same field, so either accessor name reads the flag.
     */
    public boolean isIslike() {
        return islike;
    }

    public boolean islike() {
        return islike;
    }

    /**
     * Stores the reference unchanged; passing null removes the event.
     */
    public void setActivity(SpecialEvent activity) {
        this.activity = activity;
    }
    public void setCategory(String category) {
        this.category = StringUtils.nullToEmpty(category);
    }

    public void setDateline(String dateline) {
        this.dateline = StringUtils.nullToEmpty(dateline);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setLikes(String likes) {
        this.likes = StringUtils.nullToEmpty(likes);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setProduct(List<ProductItem> product) {
        this.product = product;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = StringUtils.nullToEmpty(share_pic);
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = StringUtils.nullToEmpty(tag_ids);
    }

    public void setTags(String tags) {
        this.tags = StringUtils.nullToEmpty(tags);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setToday(String today) {
        this.today = StringUtils.nullToEmpty(today);
    }

    public void setType(String type) {
        this.type = StringUtils.nullToEmpty(type);
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Covers id through product; activity, type, tag_ids and tags are not printed, and product
     * relies on the list's own toString.
     */
    @Override
    public String toString() {
        return "TopicItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", desc='" + desc + '\'' +
                ", likes='" + likes + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_pic='" + share_pic + '\'' +
                ", update_time=" + update_time +
                ", islike=" + islike +
                ", today='" + today + '\'' +
                ", dateline='" + dateline + '\'' +
                ", category='" + category + '\'' +
                ", product=" + product +
                '}';
    }
}
