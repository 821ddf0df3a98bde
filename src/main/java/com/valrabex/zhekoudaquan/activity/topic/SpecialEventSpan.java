/*
 * Clickable link span for a topic's special-event text. A click opens the in-app browser on the
 * event's product URL, titled with the event message; it does not use the URL passed to the
 * LinkSpan constructor.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.topic.SpecialEvent;
import com.valrabex.zhekoudaquan.view.LinkSpan;

class SpecialEventSpan extends LinkSpan
{
	final TopicHeaderView header;
	final SpecialEvent event;

	SpecialEventSpan(TopicHeaderView header, String url, SpecialEvent event)
	{
		super(url);
		this.header = header;
		this.event = event;
	}

	@Override
	public void onClick(View widget)
	{
        BrowserActivity.startActivity(header.getActivity(), event.getProduct_url(), event.getMessage());
	}
	
}
