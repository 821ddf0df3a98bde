/*
 * Registration screen. The code button asks the server to send an SMS code to a valid phone
 * number. The register button checks the phone, the password length and the entered code before it
 * posts the registration. Views are found and listeners set in initListeners.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.util.Md5Util;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.view.CountdownButton;

public class RegisterAct extends BanTangHttpActivity implements View.OnClickListener{

    private EditText phoneEditText;
    private EditText passwordEditText;
    private Button registerButton;
    private EditText confirmPasswordEditText;
    private Dialog loadingDialog5;
    /**
     * Starts empty, while the code field must be non-blank and equal to it. Registration therefore
     * cannot pass until this field has been set.
     */
    String verifyCode = "";
    CountdownButton codeButton;

    /**
     * Started for a result, so the result returns to LoginAct under regCode.
     */
    public static void startRegister(LoginAct loginAct, int regCode) {
    	Intent intent =new Intent();
    	intent.setClass(loginAct, RegisterAct.class);
    	loginAct.startActivityForResult(intent, regCode);
	}

	/**
	 * Broadcasts the same login action string that CategoryListLoginReceiver checks for, with an
	 * empty msg extra.
	 */
	final void sendLoginBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.login");
		intent.putExtra("msg", "");
		sendBroadcast(intent);
	}
	
	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	final void dismissLoadingDialog() {
    	if(loadingDialog5!=null&&loadingDialog5.isShowing()){
    		loadingDialog5.dismiss();
    	}
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		this.addBackTextView("注册");
	}

	@Override
	protected void initListeners() {
		registerButton = (Button) this.findViewById(R.id.btnRegister);
		codeButton = (CountdownButton) this.findViewById(R.id.btnGetCode);
		codeButton.setOnClickListener(this);
		phoneEditText = (EditText) this.findViewById(R.id.etName);
		passwordEditText = (EditText) this.findViewById(R.id.etPassword);
		confirmPasswordEditText = (EditText) this.findViewById(R.id.etSurePassword); 
		registerButton.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
         String name = phoneEditText.getText().toString();
		switch (v.getId()) {
		case R.id.btnRegister:
			// The dialog is created on each press but shown only after every check passes, so a
			// failed check leaves it hidden.
			loadingDialog5=DialogFactory.createProgressDialog(this, "加载中...", true);
			String password = passwordEditText.getText().toString();
			String surePassword = confirmPasswordEditText.getText().toString(); 
			//校验参数
			if (StringUtils.isBlank(name)) {
				SystemUtils.showToast("请输入手机号");
				return;
			}
			if(StringUtils.isBlank(password)){
				SystemUtils.showToast("请输入密码");
				return;
			}
			// Length must be 6 to 15 inclusive, so 5 or 16 characters is rejected.
			if(password.length() <6||password.length() >15){
				SystemUtils.showToast("密码长度为6~15字符");
				return;
			}
			if(StringUtils.isBlank(surePassword)){
				SystemUtils.showToast("请输入验证码");
				return;
			} else {
				if (!surePassword.equals(verifyCode)) {
					SystemUtils.showToast("验证码错误");
					return;
				}
			}
			//开始弹出dailog
			loadingDialog5.show();
			// Request code 0 marks registration, and the extra key is built from phone and
			// password by Md5Util.
			request(0, ApiRequests.buildRegister(name, password, Md5Util.buildKey(name, password)), new RegisterUserCallback(this, User.class));
			break;
		case R.id.btnGetCode:
			//获取验证码
			String userName = phoneEditText.getText().toString();
			if (!StringUtils.isPhoneNumber(userName)) {
				SystemUtils.showToast("请输入正确的手机号");
				return;
			}
			// Request code 2 asks for an SMS of type "1". The number must pass isPhoneNumber, not
			// just the non-blank test used at register time.
			request(2, ApiRequests.buildSendSms(userName, 1+""), new RegisterRandCodeCallback(this, String.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_register);
	}
}
