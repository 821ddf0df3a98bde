/*
 * FrameLayout button that stacks a 15dp ProgressBar and a white 14dp label, both centered.
 * setState picks which child shows and whether the button takes clicks. init builds both children
 * from every constructor and starts in state 1.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.ViewUtils;

public class FlowButton extends FrameLayout {
	public FlowButton(Context context) {
		super(context);
		init(context);
	}

	public FlowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FlowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private ProgressBar progressBar;
	private BantangFontText label;
	private Context context;

	/**
	 * States 1, 2 and 4 show the label and allow clicks; 3 shows the spinner and blocks clicks; 5
	 * shows the label but blocks clicks; any other value changes nothing.
	 */
	public void setState(int state){
		switch (state) {
		//默认状态
		case 1:
			setClickable(true);
			ViewUtils.hideView(progressBar);
			ViewUtils.showView((View) label);
			break;
		case 2:
			setClickable(true);
			ViewUtils.hideView(progressBar);
			ViewUtils.showView((View) label);
			break;
		//执行中
		case 3:
			setClickable(false);
			ViewUtils.showView(progressBar);
			ViewUtils.hideView(label);
			break;
		case 4:
			setClickable(true);
			ViewUtils.hideView(progressBar);
			ViewUtils.showView((View) label);
			break;
		case 5:
			setClickable(false);
			ViewUtils.hideView(progressBar);
			ViewUtils.showView((View) label);
			break;

		default:
			break;
		}
	}

	public void init(Context context){
		this.context = context;
		progressBar = new ProgressBar(context);
		label = new BantangFontText(context);

		LayoutParams progressLP=new LayoutParams(
				DensityUtils.dpToPx(15),
				DensityUtils.dpToPx(15));

		progressLP.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(progressLP);

		LayoutParams labelLP=new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		labelLP.gravity = Gravity.CENTER;
		label.setLayoutParams(labelLP);

		label.setText("签到");
		label.setTextColor(Color.parseColor("#ffffff"));
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		// The label is added after the progress bar, so FrameLayout draws it on top.
		addView(progressBar);
		addView(label);

		setState(1);
	}
}
