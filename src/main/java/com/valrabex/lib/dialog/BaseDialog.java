/*
 * Dialog base that keeps title and message strings and gives subclasses an initContent hook, which
 * onCreate runs after Dialog's own setup. Android calls onCreate when the dialog is first shown or
 * created. Text set after that point is therefore not seen by views a subclass built there.
 */
package com.valrabex.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valrabex.lib.LibStyleIds;

public class BaseDialog extends Dialog {

    /**
     * Never null, because the setters store an empty string in place of null.
     */
    private String messageText;
    private String titleText;

    public BaseDialog(Context context) {
        super(context, LibStyleIds.themeDialog);
        messageText = "";
        titleText = "";
    }

    public BaseDialog(Context context, int i) {
        super(context, i);
        messageText = "";
        titleText = "";
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(int i) {
        // Resolves the string resource through the dialog's context, then uses the String setter.
        setTitleText(getContext().getString(i));
    }

    protected void initContent(Bundle bundle) {
    }

    public void setTitleText(String s) {
        String s1 = s;
        if (s == null)
        {
            s1 = "";
        }
        titleText = s1;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String s) {
        String s1 = s;
        if (s == null)
        {
            s1 = "";
        }
        messageText = s1;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initContent(bundle);
    }
}
