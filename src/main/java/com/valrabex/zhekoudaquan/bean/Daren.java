package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Result with one DarenInfo user and a list of DarenProduct entries.
 */
public class Daren extends Result implements Serializable {
    private static final long serialVersionUID = 3593129711930556378L;
    private DarenInfo user;
    private List<DarenProduct> products;

    /**
     * The accessor pair is named product, singular, but it reads and writes the products field.
     */
    public List<DarenProduct> getProduct() {
        return products;
    }

    public DarenInfo getUser() {
        return user;
    }

    public void setProduct(List<DarenProduct> product) {
        this.products = product;
    }

    public void setUser(DarenInfo user) {
        this.user = user;
    }
}
