/*
 * A TextView that holds a sign-in status and shows matching text and enabled state. setStatus is
 * the only way the status changes, so the text, the enabled state and getStatus stay in step.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The sign-in button of SignInAtc: status 1 can sign in today, status 5 has signed in today.
 */
public class SignInButton extends TextView
{
    public static final int STATUS_UNSIGNED = 1;
    public static final int STATUS_SIGNED = 5;

    private int status = STATUS_UNSIGNED;

    public SignInButton(Context context)
    {
        super(context);
    }

    public SignInButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
        // Any value other than STATUS_SIGNED is treated as unsigned and enables the button again.
        if(status == STATUS_SIGNED)
        {
            setText("\u4ECA\u65E5\u5DF2\u7B7E\u5230");
            setEnabled(false);
        } else
        {
            setText("\u7B7E\u5230");
            setEnabled(true);
        }
    }
}
