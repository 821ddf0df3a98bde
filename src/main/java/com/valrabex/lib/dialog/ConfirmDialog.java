/*
 * Two-button dialog with a title, message, optional image and confirm and cancel texts, all of
 * which must be set before the first show. On creation, initContent sets the confirmDialog layout.
 * initViews then copies the stored values into its views and attaches ConfirmClickListener and
 * CancelClickListener, which call onConfirm and onCancel. Those methods pass the dialog to the
 * matching OnDialogActionListener if one is set. Neither path dismisses the dialog.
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

public class ConfirmDialog extends BaseDialog {

    private OnDialogActionListener cancelListener;
    private String cancelText;
    private String confirmText;
    private OnDialogActionListener confirmListener;
    private ImageView imageView;
    /**
     * 0 means no image, in which case initContent hides the icon view.
     */
    private int imageRes;
    /**
     * Set only by highlightCancel, and nothing in this class clears it.
     */
    private boolean highlightCancel;

    public ConfirmDialog(Context context) {
        super(context);
        confirmText = "";
        cancelText = "";
        imageRes = 0;
    }

    private void initViews() {
        ((TextView) findViewById(ViewIds.tvTitle))
                .setText(getTitleText());
        ((TextView) findViewById(ViewIds.tvMessage))
                .setText(getMessageText());
        imageView = (ImageView) findViewById(ViewIds.ivIcon);
        // The icon view is optional here, but initContent uses it unchecked when imageRes is 0, so
        // a layout without ivIcon needs an image set.
        if (imageView != null)
            imageView.setImageResource(imageRes);
        Button button = (Button) findViewById(ViewIds.btnConfirm);
        button.setText(confirmText);
        button.setOnClickListener(new ConfirmClickListener(this));
        Button button1 = (Button) findViewById(ViewIds.btnCancel);
        button1.setText(cancelText);
        if (highlightCancel)
            button1.setTextColor(0xff444444);
        button1.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        // The layout must contain tvTitle, tvMessage, btnConfirm and btnCancel, which initViews
        // looks up without null checks.
        setContentView(LayoutIds.confirmDialog);
        initViews();
        if (imageRes == 0)
            imageView.setVisibility(View.GONE);
    }

    public void setConfirmListener(OnDialogActionListener ondialogactionlistener) {
        confirmListener = ondialogactionlistener;
    }

    public void setImageRes(int i) {
        imageRes = i;
    }

    public void setCancelListener(OnDialogActionListener ondialogactionlistener) {
        cancelListener = ondialogactionlistener;
    }

    public void highlightCancel() {
        highlightCancel = true;
    }

    public void setConfirmText(int i) {
        setConfirmText(getContext().getString(i));
    }

    public void setConfirmText(String s) {
        String s1 = s;
        if (s == null)
        {
            s1 = "";
        }
        confirmText = s1;
    }

    protected void onConfirm() {
        // With no listener set, a click does nothing and the dialog stays open.
        if (confirmListener != null)
        {
            confirmListener.onAction(this);
        }
    }

    public void setCancelText(int i) {
        setCancelText(getContext().getString(i));
    }

    public void setCancelText(String s) {
        String s1 = s;
        if (s == null)
        {
            s1 = "";
        }
        cancelText = s1;
    }

    protected void onCancel() {
        if (cancelListener != null)
        {
            cancelListener.onAction(this);
        }
    }
}
