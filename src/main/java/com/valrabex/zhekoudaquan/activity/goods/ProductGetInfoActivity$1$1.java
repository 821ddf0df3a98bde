package com.valrabex.zhekoudaquan.activity.goods;

/**
 * Closes the host activity once the keyboard has been hidden.
 */
class ProductGetInfoActivity$1$1 implements Runnable {

    final ProductGetInfoActivity$1 outer;

    ProductGetInfoActivity$1$1(ProductGetInfoActivity$1 listener) {
        super();
        outer = listener;
    }

    public void run() {
        outer.activity.finish();
    }
}
