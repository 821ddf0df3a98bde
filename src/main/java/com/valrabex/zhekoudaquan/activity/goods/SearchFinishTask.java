/*
 * Closes the search screen once the keyboard is hidden, reaching the activity through its
 * listener.
 */
package com.valrabex.zhekoudaquan.activity.goods;

class SearchFinishTask implements Runnable {

    final SearchBackClickListener outer;

    SearchFinishTask(SearchBackClickListener listener) {
        super();
        outer = listener;
    }

    public void run() {
        outer.activity.finish();
    }
}
