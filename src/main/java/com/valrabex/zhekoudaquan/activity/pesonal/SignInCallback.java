/*
 * Handles the reply to a daily sign-in. On success it shows a dialog with the highlighted credits
 * and streak, and marks the sign button done. It also updates the cached SignIn of SignInAtc,
 * adding today's credits to the total, and redraws the sign-in info.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.SignIn;

class SignInCallback extends RequestCallback
{
    final SignInAtc signInAtc;

    SignInCallback(SignInAtc signinatc, Class class1)
    {
        super(class1);
        signInAtc = signinatc;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows a fixed toast; the cached SignIn stays unchanged.
        SystemUtils.showToast("\u7B7E\u5230\u5931\u8D25");
    }

    public void onSignInSuccess(SignIn signin)
    {
        // A reply that reports failure changes nothing and shows no toast.
        if(signin.isSucess())
        {
            // Credits come from the cached SignIn, while the streak in the text is the cached
            // value from before the update below.
            String s = String.format("\u83B7\u5F97 %s \u79EF\u5206 \u8FDE\u7EED\u7B7E\u5230 %s \u5929", new Object[] {
                signInAtc.signIn.getCredits(), signInAtc.signIn.getSignin_cont()
            });
            // Highlight the credit amount and the consecutive day count
            SpannableString spannablestring = new SpannableString(s);
            // The first span starts at index 2 and ends at credits length + 3; with credits "5" it
            // covers indexes 2 to 4. The offsets follow the fixed layout of the format string.
            spannablestring.setSpan(new ForegroundColorSpan(Color.parseColor("#ffed00")), 2, signInAtc.signIn.getCredits().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts at 11 plus credits length and stops two characters before the
            // end; with credits "5" it starts at 12.
            spannablestring.setSpan(new ForegroundColorSpan(Color.parseColor("#ffed00")), 11 + signInAtc.signIn.getCredits().length(), s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SignInAtc.showSignSuccessDialog(signInAtc, spannablestring);
            signInAtc.signContentView.setVisibility(View.INVISIBLE);
            // Status 5 is the button state used after signing in.
            signInAtc.signButton.setStatus(5);
            AppState.isSyncing = true;
            signInAtc.signIn.setSignin_cont(signin.getSignin_cont());
            signInAtc.signIn.setDays(signin.getDays());
            signInAtc.signIn.setToday(signInAtc.signIn.getCredits());
            // The total grows by today's credits: total "120" with credits "5" becomes "125".
            // Either value being non-numeric would throw NumberFormatException.
            signInAtc.signIn.setTotal_credits((Integer.parseInt(signInAtc.signIn.getTotal_credits()) + Integer.parseInt(signInAtc.signIn.getCredits())) + "");
            signInAtc.refreshSignInfo();
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        onSignInSuccess((SignIn)obj);
    }
}
