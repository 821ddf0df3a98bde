/*
 * Dialog with an indeterminate spinner above one status line; text set before the views exist is
 * kept in a field and applied when initContent builds them.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.lib.dialog.BaseDialog;

/**
 * 发布上传进度弹层：转圈和一行进度文字。
 */
public class UploadProgressDialog extends BaseDialog {

    private TextView progressText;
    /**
     * Last requested text; initContent applies it, so an update made before showing is not lost.
     */
    private String text = "";

    public UploadProgressDialog(Context context) {
        super(context);
    }

    public void setProgressText(String text) {
        this.text = text;
        // The TextView is null until initContent runs; after that, updates show at once.
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DialogViews.dp(getContext(), 20);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(getContext()));
        progressText = new TextView(getContext());
        progressText.setText(text);
        root.addView(progressText);
        setContentView(root);
    }
}
