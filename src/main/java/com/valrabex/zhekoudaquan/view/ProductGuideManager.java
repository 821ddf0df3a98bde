/*
 * One-step guide overlay. The constructor builds a single product guide popup. showRemindGuide
 * shows a full-screen remind layer and posts a ProductGuideTask after 500 ms, which shows the
 * guide at the top-right. Each later showNextGuide, such as one from a click on the remind layer,
 * sends message 1 to ProductGuideHandler one second later to close the layer. step is shared by
 * the task and the clicks and never resets.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rentalor.util.DensityUtils;
import com.valrabex.zhekoudaquan.R;

import java.util.ArrayList;
import java.util.List;

public class ProductGuideManager {
	private List<PopupWindow> popups;
	private int step = 0;
	private LayoutInflater inflater;
	/**
	 * Read directly by ProductDismissListener and ProductGuideHandler.
	 */
	PopupWindow remindPopup, folderPopup;

	public PopupWindow createPopup(int width,int height){
		PopupWindow popupWindow = new PopupWindow(width, height);
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.alpha_in_out);
		return popupWindow;
	}
	
	public ProductGuideManager(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popups = new ArrayList<PopupWindow>(); 
		initPopups();
	}

	public List<PopupWindow> getPopups() {
		return popups;
	}

	/**
	 * Bound to the constructing thread's Looper; scheduleDismiss reaches it through message code 1
	 * rather than a Runnable.
	 */
	private Handler handler = new ProductGuideHandler(this);

	
	public void showNextGuide(View container){
		// Trace: the task at 500 ms takes step 0 and shows the guide, then a first click on the
		// remind layer finds step 1 and schedules dismissal. A click before 500 ms takes step 0
		// instead, and the task then schedules the dismissal.
		if (step < popups.size()) {
			if (step == 0) {
				popups.get(step).showAtLocation(container, Gravity.RIGHT|Gravity.TOP, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
			}
		}else {
			scheduleDismiss();
		}
		step++;
	}
	
	/**
	 * 显示全屏提醒层，之后弹出引导
	 * @param view
	 */
	public void showRemindGuide(View view,boolean isNot){
		View remindLayout = inflater.inflate(R.layout.frm_guide_remind, null);
		remindPopup = createPopup(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView ivBottomImg = (ImageView)remindLayout.findViewById(R.id.ivBottomImg);
		if (isNot) {
			ivBottomImg.setVisibility(View.VISIBLE);
		}else {
			ivBottomImg.setVisibility(View.GONE);
		}
		remindPopup.setContentView(remindLayout);
		// The y offset of 50 is in raw pixels.
		remindPopup.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 50);
		handler.postDelayed(new ProductGuideTask(this, view), 500);
		remindLayout.setOnClickListener(new ProductGuideClickListener(this, view));
	}
	
	public void addPopup(PopupWindow popupWindow){
		if (popups == null) {
			popups = new ArrayList<PopupWindow>();
		}
		popups.add(popupWindow);
	}
	
	public void initPopups(){
		folderPopup = createProductPopup();
		addPopup(folderPopup);
	}
	
	public void dismissPopup(PopupWindow popupWindow){
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void scheduleDismiss() {
		// Repeated calls queue more code-1 messages; each dismisses only if the remind layer is
		// still showing.
		handler.sendEmptyMessageDelayed(1, 1000);
	}
	
	public PopupWindow createProductPopup(){
		View vh = inflater.inflate(R.layout.guide_manager_product, null);
		PopupWindow popupWindow = createPopup(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vh.setOnClickListener(new ProductDismissListener(this));
		popupWindow.setContentView(vh);
		return popupWindow;
	}
}
