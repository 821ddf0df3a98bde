/*
 * Lets a user set a new password after a phone verification step. The caller passes the phone
 * number and message code as extras, and the button handler checks the typed password before
 * sending a reset request with all three values. The phone number is also left in
 * AppState.shareText for LoginAct to pick up. initHttp dismisses the progress dialog if it is
 * still showing.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;

public class ForgetEntryPassAct extends BanTangHttpActivity implements View.OnClickListener {

    private Button registerButton ;
    private EditText passwordEdit;
    private Dialog loadingDialog2;

    /**
     * Starts this screen for a result. phone and msgCode are read back from the intent only when
     * the button is pressed, so both must be set here.
     */
    public static void startForResult(Activity activity,int requestCode,String phone,String msgCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetEntryPassAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("msgCode", msgCode);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {
        addTextView("忘记密码");
    }

    @Override
    protected void initContentView()
    {
        registerButton = (Button) findViewById(R.id.btnRegister);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnRegister:
                // The dialog is built before validation but is shown only once both checks pass.
                // When a check fails, the handler shows a toast and breaks out without sending a
                // request.
                loadingDialog2 = DialogFactory.createProgressDialog(this, "加载中...", true);
                String passwordStr = passwordEdit.getText().toString();
                String phone = getIntent().getStringExtra("phone");
                String msgCode = getIntent().getStringExtra("msgCode");
                // Set before validation, so the phone number is stored even when the password is
                // rejected. LoginAct.onResume copies it into its name field and then clears it.
                AppState.shareText = phone;
                if (StringUtils.isEmpty(passwordStr))
                {
                    SystemUtils.showToast("请输入密码");
                    break;
                }
                // The length bounds are inclusive. A 5-character password is refused, while one of
                // 6 or 15 characters is sent.
                if (!(passwordStr.length() >= 6 && passwordStr.length() <= 15))
                {
                    SystemUtils.showToast("密码长度为6~15字符");
                    break;
                }
                loadingDialog2.show();
                // Request id 0; ForgetEntryPassCallback parses the response as a User.
                request(0, ApiRequests.buildPasswordReset(phone,passwordStr, msgCode), new ForgetEntryPassCallback(this, User.class));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if no dialog has been created yet or if it is already hidden.
     */
    final void initHttp() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_entry_password);
    }



}
