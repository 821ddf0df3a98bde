/*
 * Runs after the keyboard is hidden and finishes the web screen with the confirmed product. It
 * closes the dialog, writes the entered title and price onto mProductJsInfo, and returns it as
 * RESULT_OK.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.app.Activity;
import android.content.Intent;

class ProductResultTask implements Runnable {

    final ProductGetInfoWebActivity activity;
    final String price;
    final String title;

    ProductResultTask(ProductGetInfoWebActivity host, String productTitle, String productPrice) {
        super();
        activity = host;
        title = productTitle;
        price = productPrice;
    }

    public void run() {
        activity.dismissProductJsInfoDialog();
        // If no product was stored, the extra is null and ProductGetInfoActivity then stays open.
        if(activity.mProductJsInfo != null)
        {
            activity.mProductJsInfo.setTitle(title);
            activity.mProductJsInfo.setPrice(price);
        }
        Intent intent = new Intent();
        intent.putExtra("ProductJsInfo", activity.mProductJsInfo);
        // ProductGetInfoActivity requires RESULT_OK before it reads the extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
