/*
 * Opens the detail page for a product picked in a post's product dialog. It passes the product's
 * title, item id, id, url and platform to ProductJumpUtil, using the activity of the fragment
 * reached through the owning TopicPostClickListener.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.postlist.ProductClickCallback;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class ProductChooseListener implements ProductClickCallback {

    final TopicPostClickListener postClickListener;

    ProductChooseListener(TopicPostClickListener listener) {
        postClickListener = listener;
    }

    @Override
    public void onProductClick(Product p, int index) {
        ProductJumpUtil.openItemDetail(postClickListener.fragment.getActivity(),
                p.getTitle(),
                p.getItem_id(),
                p.getId(),
                p.getUrl(),
                p.getPlatform());
    }
}
