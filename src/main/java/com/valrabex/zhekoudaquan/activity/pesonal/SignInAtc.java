/*
 * Daily sign-in screen. onCreate sends the month request (1), whose callback passes the record to
 * showSignIn; that method stores it, sets the button state and calls refreshSignInfo.
 * refreshSignInfo fills the totals and the make-up line, then has showMonth build the calendar
 * grid from newRow and newCell. Clicks on the sign-in button (request 2) and on the make-up line
 * (request 3) are ignored until signIn is set.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.SignIn;

import java.util.Calendar;
import java.util.List;

/**
 * Daily sign-in: the month's record (/signin/monthList), signing in today and the make-up sign-in
 * (/signin/add). The record is kept in signIn and the callbacks update it locally.
 */
public class SignInAtc extends BanTangHttpActivity implements View.OnClickListener
{
    /**
     * Latest record from the server, null until the month request succeeds; onClick and
     * refreshSignInfo both test for that null.
     */
    SignIn signIn;
    TextView signContentView;
    SignInButton signButton;

    private TextView totalCreditsView;
    private TextView contView;
    private TextView monthView;
    private TextView makeUpView;
    private LinearLayout daysLayout;

    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SignInAtc.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the reward text in a dark box that closes on a touch.
     */
    static void showSignSuccessDialog(SignInAtc signInAtc, SpannableString text)
    {
        Dialog dialog = new Dialog(signInAtc);
        TextView textView = new TextView(signInAtc);
        textView.setBackgroundColor(Color.parseColor("#cc000000"));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(20);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        dialog.setContentView(textView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void initTitleView()
    {
        addBackTextView("\u6BCF\u65E5\u7B7E\u5230");
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initContentView()
    {
        totalCreditsView = (TextView) findViewById(R.id.tvSignTotalCredits);
        contView = (TextView) findViewById(R.id.tvSignCont);
        signContentView = (TextView) findViewById(R.id.tvSignContent);
        signButton = (SignInButton) findViewById(R.id.btnSignIn);
        monthView = (TextView) findViewById(R.id.tvSignMonth);
        daysLayout = (LinearLayout) findViewById(R.id.linSignDays);
        makeUpView = (TextView) findViewById(R.id.tvMakeUpSignIn);
        // Both clickable views route to this activity's onClick, which tells them apart by view
        // id.
        signButton.setOnClickListener(this);
        makeUpView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign_in);
        // Reads the access token from the session, so this screen assumes a logged-in user;
        // SignInMonthCallback shows the loading view while the request runs.
        request(1, ApiRequests.buildSigninMonthList(BanTangApp.getUserSession().getUser().getAccess_token()), new SignInMonthCallback(this, SignIn.class));
    }

    /**
     * A record whose days hold today's date has been signed in today.
     */
    final void showSignIn(SignIn signin)
    {
        signIn = signin;
        // Both days and today must be present. For example, today "07" with days ["01","07"]
        // counts as signed, while a null list counts as unsigned.
        boolean signed = signin.getDays() != null && signin.getToday() != null && signin.getDays().contains(signin.getToday());
        if(signed)
        {
            signContentView.setVisibility(View.INVISIBLE);
            signButton.setStatus(SignInButton.STATUS_SIGNED);
        } else
        {
            signContentView.setText(signin.getBefore_msg());
            signContentView.setVisibility(View.VISIBLE);
            signButton.setStatus(SignInButton.STATUS_UNSIGNED);
        }
        // refreshSignInfo is package-visible, so the screen can also be redrawn after signIn
        // changes locally, without a new server record.
        refreshSignInfo();
    }

    /**
     * Shows the totals, the month's signed days and the make-up chances from signIn.
     */
    final void refreshSignInfo()
    {
        if(signIn == null)
        {
            return;
        }
        totalCreditsView.setText(String.format("\u6211\u7684\u79EF\u5206 %s", signIn.getTotal_credits()));
        contView.setText(String.format("\u5DF2\u8FDE\u7EED\u7B7E\u5230 %s \u5929", signIn.getSignin_cont()));
        // last_number arrives as text. Anything that does not parse, including null, leaves 0 and
        // hides the make-up line; for example, "2" shows the line with 2 and "" hides it.
        int lastNumber = 0;
        try
        {
            lastNumber = Integer.parseInt(signIn.getLast_number());
        } catch(Exception e)
        {
        }
        if(lastNumber > 0)
        {
            makeUpView.setText(String.format("\u8865\u7B7E\uFF08\u5269\u4F59 %s \u6B21\uFF09", lastNumber));
            makeUpView.setVisibility(View.VISIBLE);
        } else
        {
            makeUpView.setVisibility(View.GONE);
        }
        showMonth(signIn.getDays());
    }

    /**
     * One row of week days, then the days of this month in rows of 7; signed days are marked red.
     * Days come from the server as "01".."31".
     */
    private void showMonth(List<String> days)
    {
        // This always draws the device's current month, not a month taken from the record.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; for example, March gives 2 and is shown as
        // 3.
        monthView.setText(String.format("%s\u5E74%s\u6708", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
        daysLayout.removeAllViews();
        String[] weekNames = {"\u65E5", "\u4E00", "\u4E8C", "\u4E09", "\u56DB", "\u4E94", "\u516D"};
        LinearLayout row = newRow();
        for(int i = 0; i < 7; i++)
        {
            row.addView(newCell(weekNames[i], false));
        }
        // Moving to day 1 gives the weekday on which the month starts.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday and SUNDAY is 1, so a month starting on a Wednesday (4) gets 3
        // blank cells before day 1.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // getActualMaximum gives the month's real length, for example 29 for February in a leap
        // year.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        row = newRow();
        for(int i = 0; i < offset; i++)
        {
            row.addView(newCell("", false));
        }
        for(int day = 1; day <= dayCount; day++)
        {
            // A new row is started only when the current one is full, so day 1 shares its row with
            // the leading blanks.
            if(row.getChildCount() == 7)
            {
                row = newRow();
            }
            // Accepts both zero-padded and plain day text, so day 5 matches "05" or "5".
            boolean signed = days != null && (days.contains(String.format("%02d", day)) || days.contains("" + day));
            row.addView(newCell("" + day, signed));
        }
        // Pads the last row to 7 cells so that every column keeps the same width.
        while(row.getChildCount() < 7)
        {
            row.addView(newCell("", false));
        }
    }

    private LinearLayout newRow()
    {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        daysLayout.addView(row);
        return row;
    }

    private TextView newCell(String text, boolean signed)
    {
        TextView cell = new TextView(this);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        if(signed)
        {
            cell.setBackgroundColor(getResources().getColor(R.color.bg_common_btn_red));
            cell.setTextColor(Color.WHITE);
        } else
        {
            cell.setTextColor(getResources().getColor(R.color.app_bg_title));
        }
        // Width 0 with weight 1 splits each row into 7 equal columns.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(36), 1));
        return cell;
    }

    @Override
    public void onClick(View v)
    {
        // Nothing is sent before the month's record has arrived.
        if(signIn == null)
        {
            return;
        }
        String token = BanTangApp.getUserSession().getUser().getAccess_token();
        switch(v.getId())
        {
            case R.id.btnSignIn:
                // This request differs from the make-up request only in the credits sent, here the
                // record's credits value, and in the last argument, "0" here against "1" there.
                if(signButton.getStatus() != SignInButton.STATUS_SIGNED)
                {
                    request(2, ApiRequests.buildSigninAdd(token, signIn.getCredits(), "0"), new SignInCallback(this, SignIn.class));
                }
                break;
            // This view can only be clicked while it is visible, which refreshSignInfo allows only
            // when last_number parses to a value above 0.
            case R.id.tvMakeUpSignIn:
                // A make-up sign-in is worth 10 credits, as MakeUpSignInCallback adds them.
                request(3, ApiRequests.buildSigninAdd(token, "10", "1"), new MakeUpSignInCallback(this, SignIn.class));
                break;
            default:
                break;
        }
    }
}
