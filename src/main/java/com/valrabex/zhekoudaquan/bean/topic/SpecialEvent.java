/*
 * Serializable holder for a message together with a product name and product URL; fields have no
 * defaults and setters store values unchanged, so each getter may return null until set.
 */
package com.valrabex.zhekoudaquan.bean.topic;

import java.io.Serializable;

public class SpecialEvent implements Serializable {
    private String message;
    private String product_name;
    private String product_url;

    public String getMessage() {
        return message;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }
}
