/*
 * Drives the loading view around the month request of SignInAtc: onStart shows it and onFinish
 * hides it. In between, a non-null SignIn is handed to showSignIn, and a failure shows the error
 * text as a toast.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.SignIn;

/**
 * Reply of the month's sign-in record: it becomes the screen's signIn and is shown.
 */
class SignInMonthCallback extends RequestCallback<SignIn>
{
    final SignInAtc signInAtc;

    SignInMonthCallback(SignInAtc signinatc, Class<SignIn> class1)
    {
        super(class1);
        signInAtc = signinatc;
    }

    @Override
    public void onStart()
    {
        signInAtc.showLoading();
    }

    @Override
    public void onFailure(int i, String s)
    {
        SystemUtils.showToast(s);
    }

    @Override
    public void onSuccess(SignIn signin)
    {
        // A null body leaves the screen unchanged, so signIn stays null and the sign-in clicks are
        // still ignored.
        if(signin != null)
        {
            signInAtc.showSignIn(signin);
        }
    }

    @Override
    public void onFinish()
    {
        signInAtc.hideLoading();
    }
}
