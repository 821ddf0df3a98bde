/*
 * Lets the user change their nickname. The title bar has a close button and a save link. The
 * EditText is seeded with the session user's nickname and limited by NicknameInputFilter. initHttp
 * shows a loading dialog and posts DismissAndFinishRunnable with that dialog to run one second
 * later. launch puts the User in the intent, but the field is filled from the session instead.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.EditText;

import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;

public class EditInfoAct extends BanTangHttpActivity
{
	EditText nameInput;

	final void initHttp()
	{
		Dialog dialog = DialogFactory.createLoadingDialog(this,
				R.drawable.ic_pesonal_edit_nickname);
		dialog.show();
		// new Handler() binds to the calling thread's Looper, so initHttp has to run on a thread
		// that has one, normally the main thread.
		new Handler().postDelayed(new DismissAndFinishRunnable(this, dialog),
				1000l);
	}

	@Override
	protected void initViews()
	{
	}

	public static void launch(Context context, User user)
	{
		Intent intent = new Intent();
		intent.setClass(context, EditInfoAct.class);
		intent.putExtra("User", user);
		context.startActivity(intent);
	}

	@Override
	protected void initData()
	{
		addTextView("修改昵称");
		addTextButton("关闭", new FinishClickListener(this));
		addTextLink("保存", new SaveNicknameClickListener(this));
	}

	@Override
	protected void initListeners()
	{
		nameInput = (EditText) findViewById(R.id.editName);
		nameInput.setHint("请输入新昵称");
		String nickname = BanTangApp.getUserSession().getUser().getNickname();
		nameInput.setText(nickname);
		// Puts the cursor after the last character of the existing nickname, so typing continues
		// from the end.
		nameInput.setSelection(nickname.length());
		InputFilter[] filter = { new NicknameInputFilter() };
		// setFilters replaces any filters already on the EditText, including one created from a
		// maxLength layout attribute.
		nameInput.setFilters(filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_info);
	}
}
