/*
 * Banner variant of TopicItem that adds a photo, an extend string and an index, and holds its own
 * title and type fields. The overridden getters and setters read and write these subclass fields,
 * so values set on a banner do not reach TopicItem's private title and type.
 */
package com.valrabex.zhekoudaquan.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.common.BannerType;

public class TopicItemBanner extends TopicItem implements BannerType {

    private String title = "";
    private String type = "";
    private String photo = "";
    private String extend = "";
    /**
     * Position value, 0 until setIndex is called.
     */
    private int index;

    public String getExtend() {
        return extend;
    }

    public int getIndex() {
        return index;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setExtend(String extend) {
        this.extend = StringUtils.nullToEmpty(extend);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPhoto(String photo) {
        this.photo = StringUtils.nullToEmpty(photo);
    }

    @Override
    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    @Override
    public void setType(String type) {
        this.type = StringUtils.nullToEmpty(type);
    }
}
