/*
 * Report screen for the object named by the object_id and type_id extras. The title bar has a
 * submit link handled by ReportSubmitClickListener. Three reason radio buttons and a free-text
 * field are looked up in initListeners. Each radio button gets its own checked-change listener.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.R;

public class ReportAct extends BanTangHttpActivity{

	RadioButton firstReasonRadio;
	RadioButton secondReasonRadio;
	RadioButton thirdReasonRadio;
	EditText reasonEdit;
	
	/**
	 * Both overloads build the same intent; this one takes an Activity, and the other accepts any
	 * Context.
	 */
	public static void startReport(Activity activity,String object_id,int type_id) { 
		Intent intent =new Intent();
		intent.setClass(activity, ReportAct.class);
		intent.putExtra("object_id",object_id);
		intent.putExtra("type_id",type_id);
		activity.startActivity(intent);
	}
	
	/**
	 * Same extras as the Activity overload, for callers that hold only a Context.
	 */
	public static void startReport(Context context,String object_id,int type_id) { 
		Intent intent =new Intent();
		intent.setClass(context, ReportAct.class);
		intent.putExtra("object_id",object_id);
		intent.putExtra("type_id",type_id);
		context.startActivity(intent);
	}
	
	
	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
		this.addBackTextView("举报理由");
		this.addTextLink("提交", new ReportSubmitClickListener(this));
	}

	@Override
	protected void initListeners() {
		// The radio and text fields stay null until this method binds them.
		firstReasonRadio=(RadioButton)this.findViewById(R.id.radioButton1);
		secondReasonRadio=(RadioButton)this.findViewById(R.id.radioButton2);
		thirdReasonRadio=(RadioButton)this.findViewById(R.id.radioButton3);
		reasonEdit=(EditText)this.findViewById(R.id.editEmojicon);
		firstReasonRadio.setOnCheckedChangeListener(new FirstReasonCheckedListener(this));
		secondReasonRadio.setOnCheckedChangeListener(new SecondReasonCheckedListener(this));
		thirdReasonRadio.setOnCheckedChangeListener(new ThirdReasonCheckedListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_report);
	}

}
