/*
 * Switches a tag panel between two states, an add label and an update row, both found by id when
 * the view is bound.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ViewBindingController;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;

public class TagAddUpdatePanel extends ViewBindingController
{
	private TextView addTagView;
	private LinearLayout updateTagView;

	public TagAddUpdatePanel(Activity activityContext, View viewBinding)
	{
		super(activityContext, viewBinding);
	}

	@Override
	protected void bindView(View viewBinding, Object... obs)
	{
		addTagView = (TextView) viewBinding.findViewById(R.id.tvTagAdd);
		updateTagView = (LinearLayout) viewBinding.findViewById(R.id.llTagUpdate);
	}

	/**
	 * Exactly one of the two views is shown: true shows the add label and hides the update row,
	 * and false does the reverse.
	 */
	public void switchTagMode(boolean tagAdd)
	{
		if (tagAdd)
		{
			ViewUtils.showView((View) addTagView);
			ViewUtils.hideView(updateTagView);
		}
		else
		{
			ViewUtils.showView(updateTagView);
			ViewUtils.hideView((View) addTagView);
		}
	}

}
