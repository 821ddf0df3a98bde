/*
 * Phone-number and password login screen, opened by Login with request code 100. The button
 * handler checks the phone field and a password of 6 to 15 characters. It then sends a login
 * request carrying a key from Md5Util.buildKey over both values. hideLoading3 closes the progress
 * dialog, and initHttp announces the login. On resume, a phone number left in AppState.shareText
 * by the password-reset screen is copied into the name field once.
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
import com.valrabex.lib.util.Md5Util;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.config.LoginCookieStore;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;

public class LoginAct extends BanTangHttpActivity implements View.OnClickListener {

	private Button loginButton;
	private EditText nameEdit;
	private EditText passwordEdit;
	private Dialog loadingDialog4;


	/**
	 * Request code 100 is what Login.onActivityResult checks so that it closes when this screen
	 * finishes with RESULT_OK.
	 */
	public static void start(Activity activity)
	{
		Intent intent = new Intent();
		intent.setClass(activity, LoginAct.class);
		activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initTitleView()
	{
		addTextView("登录");
		addTextLink("注册", new OpenRegisterClickListener(this));
	}

	@Override
	protected void initContentView()
	{
		loginButton = (Button) findViewById(R.id.btnLogin);
		nameEdit = (EditText) findViewById(R.id.etName);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		loginButton.setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(new OpenForgetClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1 that returns RESULT_OK closes this screen as
        // well.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            finish();
        }

	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(R.anim.push_exit_stop, R.anim.push_exit_bottom_out);
	}

	@Override
	public void onClick(View v)
	{
		// Read before the switch, so it is taken on any click, though only btnLogin uses it.
		String name = nameEdit.getText().toString();
		switch (v.getId())
		{
			case R.id.btnLogin:
				loadingDialog4 = DialogFactory.createProgressDialog(this, "加载中...", true);
				String password = passwordEdit.getText().toString();
				if (StringUtils.isEmpty(name))
				{
					SystemUtils.showToast("请输入手机号");
					break;
				}
				if (StringUtils.isEmpty(password))
				{
					SystemUtils.showToast("请输入密码");
					break;
				}
				// Uses the same inclusive 6 to 15 bound as the reset screen, so a 5-character
				// password is refused before any request is made.
				if (!(password.length() >= 6 && password.length() <= 15))
				{
					SystemUtils.showToast("密码长度为6~15字符");
					break;
				}
				loadingDialog4.show();
				request(0, ApiRequests.buildLogin(name, password, Md5Util.buildKey(name,password)), new LoginActCallback(this, User.class));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bantang_login);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		LoginCookieStore.release();
	}

	final void hideLoading3() {
		if (loadingDialog4 != null && loadingDialog4.isShowing())
		{
			loadingDialog4.dismiss();

		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Any value other than the empty string is copied into the field. The field is then
		// cleared, so a later resume does not overwrite what the user typed.
		if (!"".equals(AppState.shareText)){
			nameEdit.setText(AppState.shareText);
			AppState.shareText = "";
		}

	}

	/**
	 * Broadcasts login and marks AppState as syncing.
	 */
	final void initHttp() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.login");
		intent.putExtra("msg", "");
		sendBroadcast(intent);
		AppState.isSyncing = true;
	}

}
