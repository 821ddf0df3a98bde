package com.valrabex.zhekoudaquan.activity.goods;

/**
 * Finishes the activity after the back button has hidden the keyboard.
 */
class ProductGetInfoWebActivity$1$1 implements Runnable {

    final ProductGetInfoWebActivity$1 outer;

    ProductGetInfoWebActivity$1$1(ProductGetInfoWebActivity$1 listener) {
        super();
        outer = listener;
    }

    public void run() {
        outer.activity.finish();
    }
}
