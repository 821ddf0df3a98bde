/*
 * Opens the item detail page for the activity's current product with the same arguments as
 * SinglePictureShareClickListener, then calls showToast with click_GoodThingsResult_SubjectBuy.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class SubjectBuyClickListener implements View.OnClickListener {
    final CommentListAct activity;

    SubjectBuyClickListener(CommentListAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        ProductJumpUtil.openItemDetail(activity, activity.product.getTitle(), activity.product.getItem_id(), activity.product.getId(), activity.product.getUrl(), activity.product.getPlatform());
        activity.showToast("click_GoodThingsResult_SubjectBuy");
    }
}
