/*
 * Represents one product as a Result, with text fields, counts, flags, a picture list and a
 * display index. The constructor sets every string field to "" and likes to "0", and most setters
 * pass their input through StringUtils.nullToEmpty or defaultIfEmpty. setPrice also derives
 * localPriceRmb, which has no setter of its own, and getPicItemFirst reads only the first PicItem
 * in the list.
 */
package com.valrabex.zhekoudaquan.bean;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class ProductItem extends Result {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String desc;
	private String category;
	private String item_id;
	private String price;
	private String localPriceRmb;
	private String url;
	private String likes;
	private String topic_id;
	private String comments;
	private String share_url;
	private boolean islike;
	private boolean iscomments;
	/**
	 * The constructor does not initialise this list, so getPic returns null until setPic is
	 * called; setPic stores the given list reference unchanged.
	 */
	private List<PicItem> pic;
	private String platform;
	/**
	 * index keeps the int default of 0 until setIndex is called.
	 */
	private int index;

    public ProductItem() {
        super();
        id = "";
        title = "";
        desc = "";
        price = "";
        localPriceRmb = "";
        url = "";
        likes = "0";
        category = "";
        item_id = "";
        topic_id = "";
        comments = "";
        share_url = "";
        platform = "";
    }

    public String getCategory() {
        return category;
    }

    public String getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLikes() {
        return likes;
    }

    public String getLocalPriceRmb() {
        return localPriceRmb;
    }

    public List<PicItem> getPic() {
        return pic;
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the list empty or when the first element
     * is null; otherwise returns that element's getPic value and ignores any later elements.
     */
    public String getPicItemFirst() {
        String strResult = null;
        if (!CollectionUtils.isEmpty(pic)) {
            PicItem item = pic.get(0);
            strResult = null == item ? null : item.getPic();
        }
        return strResult;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUrl() {
        return url;
    }

    public boolean iscomments() {
        return iscomments;
    }

    public boolean islike() {
        return islike;
    }

    public void setCategory(String category) {
        this.category = StringUtils.nullToEmpty(category);
    }

    public void setComments(String comments) {
        this.comments = StringUtils.nullToEmpty(comments);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.nullToEmpty(item_id);
    }

    public void setLikes(String likes) {
        // The fallback passed to defaultIfEmpty is "0", the same value the constructor sets.
        this.likes = StringUtils.defaultIfEmpty(likes, "0");
    }

    public void setPic(List<PicItem> pic) {
        this.pic = pic;
    }

    public void setPlatform(String platform) {
        this.platform = StringUtils.nullToEmpty(platform);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
        // Adds the yuan sign only when the stored price has none anywhere: "19.9" becomes "￥19.9",
        // "￥19.9" and "19.9￥" stay unchanged, and a stored "" becomes "￥". After construction,
        // only setPrice changes localPriceRmb.
        this.localPriceRmb = !this.price.contains("￥") ? ("￥" + this.price) : this.price;
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = StringUtils.nullToEmpty(topic_id);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }
}
