/*
 * Opens the item detail page for the activity's current product, passing its title, item id, id,
 * URL and platform, then calls showToast with click_SinglePicture.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class SinglePictureShareClickListener implements View.OnClickListener {
    final CommentListAct activity;

	SinglePictureShareClickListener(CommentListAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.product when clicked, not at construction, so it opens whatever product
        // is current then.
        ProductJumpUtil.openItemDetail(activity, activity.product.getTitle(), activity.product.getItem_id(), activity.product.getId(), activity.product.getUrl(), activity.product.getPlatform());
        activity.showToast("click_SinglePicture");
    }
}
