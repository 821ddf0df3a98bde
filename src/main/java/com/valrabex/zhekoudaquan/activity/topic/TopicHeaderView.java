/*
 * Builds the header of a topic detail page: a banner picture, title, description and an optional
 * special-event line. bindTopic fills these from a TopicItem and keeps it so refreshPic can reload
 * the picture later, and both need createView to have run first. The event line shows only when
 * the event has a message, a product name and a product URL. It renders the product name as a
 * tappable, colored link preceded by an inline icon.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.ui.ViewCreatingController;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.topic.SpecialEvent;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.view.CenteredImageSpan;

public class TopicHeaderView extends ViewCreatingController implements LayoutConstants
{

	private TextView titleView;
	private TextView descView;
	private TextView specialEventView;
	private AsyncImageView picView;

	private TopicItem topic;


	// ~ Constructors -------------------------------------------------------------------------------------------------

	public TopicHeaderView(Activity activity)
	{
		super(activity);
	}
	
	// ~ Methods ------------------------------------------------------------------------------------------------------

	@Override
	protected View createView(Activity activity, Object... params)
	{
		View v =  activity.getLayoutInflater().inflate(R.layout.header_topic_detail, null);

		picView = (AsyncImageView) v.findViewById(R.id.aivTopicPic);
		// The banner height is 45% of the screen width, for example 0.45 * 1080 = 486 pixels.
		int h = (int) (0.45f * screenWidth);
		ViewGroup.LayoutParams lp = picView.getLayoutParams();
		lp.height = h;
		picView.setLayoutParams(lp);
		
		titleView = (TextView) v.findViewById(R.id.tvTopicTitle);
		descView = (TextView) v.findViewById(R.id.tvTopicDesc);
		specialEventView = (TextView) v.findViewById(R.id.tvSpecialEvent);

		return v;
	}

	public void bindTopic(TopicItem topic)
	{
		// A null topic leaves the content bound earlier in place.
		if (topic == null)
		{
			return;
		}

		this.topic = topic;
		
		picView.loadBackground(topic.getPic(), R.drawable.layer_gray_and_border);
		titleView.setText(topic.getTitle());
		descView.setText(topic.getDesc());
		
		if(topic.getActivity() != null)
		{
			SpecialEvent se = topic.getActivity();
			// Any missing piece hides the line. The return skips only the event line, since
			// everything else is already bound.
			if(StringUtils.isEmpty(se.getMessage()) || StringUtils.isEmpty(se.getProduct_name()) || StringUtils.isEmpty(se.getProduct_url()))
			{
				ViewUtils.hideView(specialEventView);
				return;
			}

			String msg1 = se.getMessage();
			String msg2 = " *" + se.getProduct_name();
			String msg = msg1 + msg2;
			SpannableString span = new SpannableString(msg);
			// the "*" placeholder is replaced by the link icon
			int len = msg1.length() + 1 + 1;
			// Worked example: with message "Sale" (4 characters), msg is "Sale *Name" and len is
			// 6. The icon covers index 5, the asterisk, while the link and color spans cover
			// indexes 4 to 10: the space, the icon and the name.
			span.setSpan(new CenteredImageSpan(getActivity(), R.drawable.ic_topic_header_link), len-1, len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new SpecialEventSpan(this, msg, se), msg1.length(), msg.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#A3B7E6")), msg1.length(), msg.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is needed for the TextView to pass taps to SpecialEventSpan.
			specialEventView.setMovementMethod(LinkMovementMethod.getInstance());
			specialEventView.setText(span);
			ViewUtils.showView(specialEventView);
		}
		else
		{
			ViewUtils.hideView(specialEventView);
		}

	}

	public void refreshPic()
	{
		if (topic == null)
		{
			return;
		}

		picView.loadBackground(topic.getPic(), R.drawable.layer_gray_and_border);
	}

}
