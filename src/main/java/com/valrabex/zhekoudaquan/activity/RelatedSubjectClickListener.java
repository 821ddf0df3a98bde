package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.pesonal.Product;

/**
 * Opens the detail screen for the bound related product after calling showToast with
 * click_Related_subject; its behaviour matches RelatedProductClickListener call for call.
 */
class RelatedSubjectClickListener implements View.OnClickListener {
    final CommentListAct activity;
    final Product product;

    RelatedSubjectClickListener(CommentListAct activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("click_Related_subject");
        activity.openProductDetail(product);
    }
}
