/*
 * Callback for a tap on the add cell of PImageAdapter.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

/** “+”点击监听. */
public interface PImageAddListener {
    void onAddClick();
}
