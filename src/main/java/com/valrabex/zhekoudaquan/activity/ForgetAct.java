/*
 * First step of password recovery. The user enters a phone number, asks for an SMS code, then
 * types the code in. If the code matches verifyCode, ForgetEntryPassAct opens with request code 1
 * and this screen finishes. The SMS request goes through the base class's request method with id
 * 2, and ForgetRandCodeCallback receives this activity along with a String result type.
 */
package com.valrabex.zhekoudaquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.view.CountdownButton;

public class ForgetAct extends BanTangHttpActivity implements View.OnClickListener {

    private EditText phoneEdit, codeEdit;
    private Button registerButton;
    CountdownButton getCodeButton;
    /**
     * Starts empty. Because the typed code must be non-empty, every check fails until verifyCode
     * holds the same non-empty value.
     */
    String verifyCode = "";

    /**
     * Accepts only LoginAct, which receives the result under reqCode.
     */
    public static void start(LoginAct activity, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetAct.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        addBackTextView("忘记密码");
    }

    @Override
    protected void initListeners() {
        // The views are looked up here rather than in the empty initViews, and onClick depends on
        // this having run.
        registerButton = (Button) findViewById(R.id.btnRegister);
        getCodeButton = (CountdownButton) findViewById(R.id.btnGetCode);
        getCodeButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.etName);
        codeEdit = (EditText) findViewById(R.id.etMsgCode);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
            // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
            finish();
    }

    @Override
    public void onClick(View v) {
        // The phone is read once, before the switch, and both buttons use it.
        String phone = phoneEdit.getText().toString();

        switch (v.getId()) {
            case R.id.btnGetCode:
                // A code is requested only for a number that StringUtils.isPhoneNumber accepts.
                // The "2" is passed to buildSendSms as it is.
                if (StringUtils.isPhoneNumber(phone)) {
                    request(2,
                            ApiRequests.buildSendSms(phone, "2"),
                            new ForgetRandCodeCallback(this, String.class));
                } else {
                    SystemUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.btnRegister:
                String code = codeEdit.getText().toString();
                // The checks run in order: empty phone, then empty code, then a code mismatch. The
                // first one that fails shows its toast and stops there. The phone format is not
                // checked again on this path.
                if (StringUtils.isEmpty(phone)) {
                    SystemUtils.showToast("请输入手机号");
                } else if(StringUtils.isEmpty(code)) {
                    SystemUtils.showToast("请输入验证码");
                } else if(!code.equals(verifyCode)) {
                    SystemUtils.showToast("验证码错误");
                } else {
                    // Passes the stored verifyCode, which equals the typed code at this point.
                    // Then this screen finishes, so it does not stay on the back stack behind the
                    // next one.
                    ForgetEntryPassAct.startForResult(this,1,phone,verifyCode);
                    finish();
                }
                break;
        }
    }
}
