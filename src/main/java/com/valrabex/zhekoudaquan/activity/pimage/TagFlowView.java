/*
 * Manages tag chips inside a flow layout. An optional default tag is kept at index 0 and reports
 * taps through onAddClick. Every other tag is a TextView built here, and its taps report its text
 * through onTagClick. The click handlers read the package-private listener field at tap time, so
 * changing it also affects chips already shown.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ViewBindingController;
import com.rentalor.util.StringUtils;
import com.rentalor.view.FlowLayout;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class TagFlowView extends ViewBindingController implements LayoutConstants
{
	private TextView defaultTagView;
	private FlowLayout flowLayout;

	TagFlowListener tagListener;

	public TagFlowView(Activity activityContext, FlowLayout viewBinding)
	{
		super(activityContext, viewBinding);
	}

	@Override
	protected void bindView(View viewBinding, Object... obs)
	{
		flowLayout = (FlowLayout) viewBinding;
	}

	public void setTagListener(TagFlowListener tagListener)
	{
		this.tagListener = tagListener;
	}

	public void removeTag(String tagName)
	{
		// Null is turned into empty text so a null name cannot throw.
		tagName = StringUtils.nullToEmpty(tagName);

		for (int i = 0; i < flowLayout.getChildCount(); i++)
		{
			TextView child = (TextView) flowLayout.getChildAt(i);

			if (child == defaultTagView)
			{
				continue;
			}

			if (tagName.equals(child.getText()))
			{
				flowLayout.removeViewAt(i);
				// Step back after a removal so the child that shifted into slot i is checked too;
				// for example, with chips A,B,B,C and name B, both B chips are removed.
				i--;
			}
		}
	}

	public void setDefaultTag(String tagName, int textColor, int backgroundResId)
	{
		if (StringUtils.isEmpty(tagName))
		{
			return;
		}

		if (defaultTagView != null)
		{
			// Any previous default is removed first, so this method never leaves two default
			// chips.
			flowLayout.removeView(defaultTagView);
		}

		defaultTagView = createTagView(tagName, textColor, backgroundResId);
		// Index 0 is required, because getTagsText skips the first child whenever a default tag is
		// set.
		flowLayout.addView(defaultTagView, 0, createTagLayoutParams());
		defaultTagView.setOnClickListener(new TagAddClickListener(this));
	}

	public void setTags(String[] tags, int textColor, int backgroundResId)
	{
		if (flowLayout.getChildCount() > 0)
		{
			// This also removes the default chip, which is added back next; the layout is empty at
			// that point, so it lands at index 0.
			flowLayout.removeAllViews();
		}

		if (defaultTagView != null)
		{
			flowLayout.addView(defaultTagView);
		}

		// With null or no tags, only the default chip remains, if there is one.
		if (tags == null || tags.length == 0)
		{
			return;
		}

		for (int i = 0; i < tags.length; i++)
		{
			addTag(tags[i], textColor, backgroundResId);
		}
	}

	public void addTag(String tagName, int textColor, int backgroundResId)
	{
		if (StringUtils.isEmpty(tagName))
		{
			return;
		}

		flowLayout.addView(createTagView(tagName, textColor, backgroundResId), createTagLayoutParams());
	}

	public String getTagsText()
	{
		StringBuilder textBuilder = new StringBuilder();

		// The default tag, when present, sits at index 0 and is skipped.
		int i = defaultTagView == null ? 0 : 1;

		for (; i < flowLayout.getChildCount(); i++)
		{
			TextView child = (TextView) flowLayout.getChildAt(i);
			textBuilder.append(child.getText().toString());
			textBuilder.append(',');
		}

		if (textBuilder.length() != 0)
		{
			// Drops the trailing comma, so a default chip plus tags A and B gives "A,B"; with no
			// regular tags the result is empty.
			textBuilder.deleteCharAt(textBuilder.length() - 1);
		}

		return textBuilder.toString();
	}

	private TextView createTagView(String text, int textColor, int backgroundId)
	{
		TextView tagView = new TextView(getActivity());
		// Padding and margins are multiples of dividerHeight: each chip has 14 units of padding on
		// each side and 6 units above and below.
		tagView.setPadding(14 * dividerHeight, 6 * dividerHeight, 14 * dividerHeight, 6 * dividerHeight);
		tagView.setSingleLine(true);
		tagView.setEllipsize(TextUtils.TruncateAt.END);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tagView.setTextColor(textColor);
		tagView.setText(text);
		tagView.setBackgroundResource(backgroundId);
		tagView.setGravity(Gravity.CENTER);
		// This later call overrides the END setting above, so long tag text is cut in the middle.
		tagView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		tagView.setOnClickListener(new TagItemClickListener(this));

		return tagView;
	}

	private ViewGroup.LayoutParams createTagLayoutParams()
	{
		ViewGroup.MarginLayoutParams l = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		l.leftMargin = 7 * dividerHeight;
		l.rightMargin = 7 * dividerHeight;
		l.bottomMargin = 7 * dividerHeight;
		l.topMargin = 7 * dividerHeight;

		return l;
	}
}
