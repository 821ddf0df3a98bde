/*
 * Called once for each tapped row of a ListDialog.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.view.View;

/**
 * 选项弹层的点击回调：选项的位置、文字和被点的行。
 */
public interface OnOptionClickListener {

    void onOptionClick(int position, String option, View v);
}
