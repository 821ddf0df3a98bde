/*
 * Toast whose content is inflated from toast_favorite and holds an async-loaded icon and a message
 * line. setMessage and setIconUrl write into views found during construction.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;

public class IconToastView extends BaseToastView{

	public IconToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IconToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconToastView(Context context) {
		super(context);
	}

	/**
	 * These fields have no initializer because createContentView assigns them from the base
	 * constructor; an initializer would reset them afterward.
	 */
	private AsyncImageView iconView;
	private TextView messageView;
	
	public void setMessage(String msg){
		messageView.setText(msg);
	}
	
	public void setIconUrl(String url){
		iconView.loadAsBackground(url);
	}
	@Override
	public View createContentView() {
		// Inflating without a root drops the XML root's layout params; the base class supplies
		// full width and 48dp height.
		View contentView = LayoutInflater.from(context).inflate(R.layout.toast_favorite, null);
		iconView = (AsyncImageView)contentView.findViewById(R.id.asyIcon);
		messageView  = (TextView)contentView.findViewById(R.id.tvMSg);
		
		return contentView;
	}

}
