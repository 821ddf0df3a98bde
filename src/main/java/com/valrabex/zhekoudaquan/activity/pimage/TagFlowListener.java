/*
 * Callbacks from a tag flow: a tap on the add tag, or a tap on a tag together with its text.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

public interface TagFlowListener {

    void onAddClick();

    void onTagClick(String tag);
}
