package com.valrabex.zhekoudaquan.activity.goods;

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

    /**
     * Runs after the keyboard is hidden. It copies the validated title and price onto the stored
     * result and returns it.
     */
    public void run() {
        activity.dismissProductJsInfoDialog();
        if(activity.mProductJsInfo != null)
        {
            activity.mProductJsInfo.setTitle(title);
            activity.mProductJsInfo.setPrice(price);
        }
        Intent intent = new Intent();
        intent.putExtra("ProductJsInfo", activity.mProductJsInfo);
        // -1 equals Activity.RESULT_OK, which ProductGetInfoActivity requires before it reads the
        // extra.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
