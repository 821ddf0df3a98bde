/*
 * RecommendDialog calls it once on confirm, possibly with empty text.
 */
package com.valrabex.zhekoudaquan.dialog;

/**
 * 推荐用户弹层的确认回调，参数为选中用户 id，以逗号连接。
 */
public interface OnSelectListener {

    void onSelected(String data);
}
