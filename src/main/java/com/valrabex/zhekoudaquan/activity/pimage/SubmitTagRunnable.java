/*
 * Builds the tag editor's result once the keyboard helper runs it. It reads the three trimmed
 * fields and the product fields, sets the result code and intent, and finishes the activity.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.StringUtils;

class SubmitTagRunnable implements Runnable {
    private final PImageTagEditActivity activity;
    private final boolean success;

    SubmitTagRunnable(PImageTagEditActivity activity,
                      boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        // 文字处理
        String tagName = activity.nameEdit.getText()
                .toString().trim();
        String tagPrice = activity.priceEdit.getText()
                .toString().trim();
        String tagDesc = activity.descEdit.getText()
                .toString().trim();

        // 返回标签内容
        boolean rsSuc = success;
        // A success request with name, price and review all empty becomes RESULT_CANCELED; for
        // example, spaces alone in every field trim to empty and cancel. A delete request, with
        // success false, always cancels.
        if (success && StringUtils.isEmpty(tagName)
                && StringUtils.isEmpty(tagPrice)
                && StringUtils.isEmpty(tagDesc)) {
            rsSuc = false;
        }

        Intent rsIntent = new Intent();
        rsIntent.putExtra("name", tagName);
        rsIntent.putExtra("price", tagPrice);
        rsIntent.putExtra("desc", tagDesc);
        // 商品数据
        rsIntent.putExtra("ptitle", activity.productTitle);
        rsIntent.putExtra("pprice", activity.productPrice);
        rsIntent.putExtra("purl", activity.productUrl);
        rsIntent.putExtra("ppicurl", activity.productPicUrl);
        activity.setResult(rsSuc ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                rsIntent);

        // The completion event is recorded only for a successful result that has a product link.
        if (rsSuc && !StringUtils
                .isEmpty(activity.productUrl)) {
            activity.onUmengEvent(
                    "COUNT_TAG_EDIT_COMPLETED_WITH_PRODUCT");
        }

        activity.finish();
    }
}
