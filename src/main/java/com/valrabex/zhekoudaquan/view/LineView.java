/*
 * View that draws one 1-pixel, anti-aliased light-gray line from its bottom-left corner to its
 * top-right corner.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View{
	public LineView(Context context) {
		super(context);
		initPaint();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	/**
	 * Field initializers run before the constructor body, so paint exists when initPaint
	 * configures it.
	 */
	Paint paint = new Paint();
	
	public void initPaint(){
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#d8d8d8"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bottom minus top is the height and right minus left the width, so a 100 by 20 view draws
		// from (0, 20) to (100, 0).
		canvas.drawLine(0, getBottom() - getTop(), getRight() -getLeft() , 0, paint);
	}
}
