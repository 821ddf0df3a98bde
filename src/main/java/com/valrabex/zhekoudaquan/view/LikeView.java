/*
 * View that installs a LikeClickListener on itself from both constructors; each constructor takes
 * an AttributeSet, and neither takes a context alone.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View{

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public LikeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	private void init(){
		setOnClickListener(new LikeClickListener(this));
	}

}
