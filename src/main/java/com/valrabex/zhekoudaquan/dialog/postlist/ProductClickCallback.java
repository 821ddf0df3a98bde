/*
 * PostListDialog calls it once with the tapped product, then closes.
 */
package com.valrabex.zhekoudaquan.dialog.postlist;

import com.valrabex.zhekoudaquan.bean.pesonal.Product;

/**
 * 帖子商品列表弹层的点击回调。
 */
public interface ProductClickCallback {

    void onProductClick(Product product, int position);
}
