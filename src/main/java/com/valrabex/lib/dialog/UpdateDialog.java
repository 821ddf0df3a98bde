/*
 * Single-button notice dialog with a title, message, optional image and button text, all of which
 * must be set before the first show. On creation, it sets the updateDialog layout and copies the
 * stored values into its views. It then attaches an UpdateClickListener that calls onAction, which
 * passes the dialog to the action listener if one is set. The button does not dismiss the dialog
 * by itself.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.ViewIds;

public class UpdateDialog extends BaseDialog {

    private String buttonText;
    private OnDialogActionListener actionListener;
    private ImageView imageView;
    private String subText;
    /**
     * 0 means no image; initContent then hides the icon view, so the layout must contain one.
     */
    private int imageRes;

    public UpdateDialog(Context context) {
        super(context);
        buttonText = "";
        subText = "";
        imageRes = 0;
    }

    private void initViews() {
        ((TextView) findViewById(ViewIds.tvTitle))
                .setText(getTitleText());
        ((TextView) findViewById(ViewIds.tvMessage))
                .setText(getMessageText());
        imageView = (ImageView) findViewById(ViewIds.ivIcon);
        if (imageView != null)
            imageView.setImageResource(imageRes);
        Button button = (Button) findViewById(ViewIds.btnConfirm);
        button.setText(buttonText);
        button.setOnClickListener(new UpdateClickListener(this));
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        // The layout must provide tvTitle, tvMessage and btnConfirm, which initViews looks up
        // without null checks.
        setContentView(LayoutIds.updateDialog);
        initViews();
        if (imageRes == 0)
            imageView.setVisibility(View.GONE);
    }

    public void setActionListener(OnDialogActionListener ondialogactionlistener) {
        actionListener = ondialogactionlistener;
    }

    public void setImageRes(int i) {
        imageRes = i;
    }

    protected void onAction() {
        if (actionListener != null)
        {
            actionListener.onAction(this);
        }
    }

    public void setButtonText(String s) {
        String s1 = s;
        // Null is stored as an empty string, as in the other text setters.
        if (s == null)
        {
            s1 = "";
        }
        buttonText = s1;
    }

}
