/*
 * Handles the server reply to a make-up sign-in. On success it adjusts the cached SignIn of
 * SignInAtc and redraws the sign-in info.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.SignIn;

class MakeUpSignInCallback extends RequestCallback
{
    final SignInAtc signInAtc;

    MakeUpSignInCallback(SignInAtc signinatc, Class class1)
    {
        super(class1);
        signInAtc = signinatc;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows a fixed toast and leaves the cached SignIn unchanged.
        SystemUtils.showToast("\u8865\u7B7E\u5931\u8D25");
    }

    public void onMakeUpSuccess(SignIn signin)
    {
        // A reply that reports failure changes nothing and shows no toast.
        if(signin.isSucess())
        {
            SystemUtils.showToast("\u8865\u7B7E\u6210\u529F");
            // A make-up sign-in always adds 10 to the total: "120" becomes "130". A non-numeric
            // total would throw NumberFormatException here.
            signInAtc.signIn.setTotal_credits((Integer.parseInt(signInAtc.signIn.getTotal_credits()) + 10) + "");
            signInAtc.signIn.setSignin_cont(signin.getSignin_cont());
            signInAtc.signIn.setDays(signin.getDays());
            // Decrements the remaining count, so "3" becomes "2"; the server's count is not used.
            signInAtc.signIn.setLast_number((Integer.parseInt(signInAtc.signIn.getLast_number()) - 1) + "");
            signInAtc.refreshSignInfo();
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        onMakeUpSuccess((SignIn)obj);
    }
}
