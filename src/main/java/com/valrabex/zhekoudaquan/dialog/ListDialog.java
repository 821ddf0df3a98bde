/*
 * Builds a vertical column with one clickable row per item and forwards each tap, with its index
 * and text, to the listener; the dialog itself never closes on a tap.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valrabex.lib.dialog.BaseDialog;

/**
 * 选项弹层：每个选项一行，点击后把位置和文字交给监听器，关闭与否由监听器决定。
 */
public class ListDialog extends BaseDialog {

    private final String[] items;
    private OnOptionClickListener listener;

    public ListDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public String[] getItems() {
        return items;
    }

    public void setListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        LinearLayout root = DialogViews.column(getContext());
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each anonymous click listener keeps its own index
            // instead of the loop counter.
            final int position = i;
            DialogViews.addRow(root, items[i], new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the dialog is
                    // shown; with none set, taps do nothing.
                    if (listener != null) {
                        listener.onOptionClick(position, items[position], v);
                    }
                }
            });
        }
        setContentView(root);
    }
}
