/*
 * Slide-down toast bar. Subclasses build the content through createContentView, and init places it
 * in a full-width 48dp row and hides the bar. show moves the bar 49dp above its slot and animates
 * it down with an overshoot over 600 ms. It then posts a HideToastTask that calls hide 3000 ms
 * later, which slides the bar back up over 1000 ms.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtils;

public abstract class BaseToastView extends FrameLayout{

	/**
	 * Public so subclasses can inflate with it in createContentView; it is assigned before init
	 * for that reason.
	 */
	public Context context;
	private View contentView;
	
	public BaseToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Must precede init. createContentView runs from inside this constructor, before any
		// subclass field initializer, so subclass fields set there must have no initializer or
		// they would be reset after super returns.
		this.context = context;
		init();
	}

	public BaseToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BaseToastView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public void init(){
		LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48));
		contentView = createContentView();
		
		addView(contentView, contentParams);
		// Starts INVISIBLE so nothing shows until show is called.
		setVisibility(INVISIBLE);
	}
	
	/**
	 * Called once per instance from init during the base constructor; the returned view gets
	 * MATCH_PARENT width and 48dp height.
	 */
	public abstract View createContentView();
	
	/**要弹出就先调用此方法*/
	public void show(){
		this.setVisibility(View.VISIBLE);
		// 49dp is one more than the 48dp content height, so the bar starts fully above its slot.
		setY(DensityUtils.dpToPx(-49));
		animate().setDuration(600).setInterpolator(new OvershootInterpolator(1)).translationY(DensityUtils.dpToPx(0));
		// A new Handler binds to the calling thread's Looper, so show must run on a thread that
		// has one. Each call posts its own hide, so a second show within 3 s is slid up 3000 ms
		// after the first call.
		Handler handler=new Handler();
		handler.postDelayed(new HideToastTask(this), 3000);
	}
	
	/**收起toast*/
	public void hide(){
		animate().setDuration(1000).setInterpolator(new OvershootInterpolator(1)).translationY(DensityUtils.dpToPx(-49));
	}
	
	public void hideImmediately(){
		// Same end position as hide but with a 1 ms animation, so the bar leaves without visible
		// motion.
		animate().setDuration(1).setInterpolator(new OvershootInterpolator(1)).translationY(DensityUtils.dpToPx(-49));
	}
}
