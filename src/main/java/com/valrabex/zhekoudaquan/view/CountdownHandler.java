/*
 * Handler that paces CountdownButton. scheduleTick replaces any pending what-0 message with one
 * delayed by the given milliseconds, so at most one tick is queued, and handleMessage forwards
 * each message to tick.
 */
package com.valrabex.zhekoudaquan.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler
{
	final CountdownButton button;

	CountdownHandler(CountdownButton button) {
		this.button = button;
	}
	
	/**
	 * 开始倒计时
	 * @param millis 间隔时间
	 */
	public void scheduleTick(long millis) {
		this.removeMessages(0);
		Message message = this.obtainMessage(0);
		this.sendMessageDelayed(message, millis);
	}
	
	public void handleMessage(android.os.Message msg) {
		button.tick();
	};
}
