/*
 * Closes the web screen once the keyboard is hidden; it sets no result itself.
 */
package com.valrabex.zhekoudaquan.activity.goods;

class WebFinishTask implements Runnable {

    final WebBackClickListener outer;

    WebFinishTask(WebBackClickListener listener) {
        super();
        outer = listener;
    }

    public void run() {
        outer.activity.finish();
    }
}
