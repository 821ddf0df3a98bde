/*
 * Button that runs a 60-second countdown. start disables it and shows "60 s", then
 * CountdownHandler calls tick once per second and each tick shows the remaining seconds. At zero,
 * tick re-enables the button, resets the count and restores the text captured at construction.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CountdownButton extends Button {
	
	/**
	 * Seconds left; start does not reset it, and tick or reset put it back to 60.
	 */
	private int countdownSeconds = 60;
	private CountdownHandler handler;
	private String originalText = "";

	public CountdownButton(Context context) {
		// Delegates to the two-argument constructor so the handler is created here as well.
		this(context, null);
	}

	public CountdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			handler = new CountdownHandler(this);
			// Captures only the text set by XML attributes; text set later in code is not what
			// tick restores.
			originalText = this.getText().toString();
		}
		catch (Exception e) {}
	}
	
	public void start() {
		this.setEnabled(false);
		this.setText(countdownSeconds+" s");
		handler.scheduleTick(1000);
	}
	
	public void reset()
	{
		countdownSeconds = 60;
		if (handler != null) {
			handler.removeMessages(0);
		}
	}
	
	public void tick() {
		countdownSeconds--;
		if (countdownSeconds <= 0) {
			this.setEnabled(true);
			
			// Resetting here also clears any pending tick message before the text is restored.
			this.reset();
			
			this.setText(originalText);
		}
		else {
			this.setEnabled(false);
			this.setText(countdownSeconds+" s");
			handler.scheduleTick(1000);
		}
	}

}
