/*
 * Forwards every message posted to this Handler to MainTabFraAct.handleExitMessage, so the message
 * logic stays in the activity.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.os.Handler;
import android.os.Message;

class MainTabMessageHandler extends Handler
{
	final MainTabFraAct activity;

	MainTabMessageHandler(MainTabFraAct baseact)
	{
		activity = baseact;
	}

	@Override
	public void handleMessage(Message message)
	{
		activity.handleExitMessage(message);
	}
}
