/*
 * Two-step guide overlay. The constructor builds the folder and folder-message popups and queues
 * them in that order. showRemindGuide shows a full-screen remind layer and posts two tasks at 300
 * and 500 ms; each calls showNextGuide, which shows the popup at index step and increments step.
 * Clicks on the remind layer also call showNextGuide, and once step passes the list it schedules
 * DismissFirstPopupTask to close the layer 500 ms later. step is shared and never reset, so the
 * sequence plays once per instance.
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

public class PersonalGuideManager {
	/**
	 * Guides in display order, indexed by step.
	 */
	private List<PopupWindow> popups;
	private int step = 0;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the listener and task classes can dismiss these popups directly.
	 */
	PopupWindow remindPopup, folderPopup, folderMsgPopup;

	public PopupWindow createPopup(int width,int height){
		PopupWindow popupWindow = new PopupWindow(width, height);
		// Not focusable, so key input stays with the window below; with outside touches enabled
		// and a background drawable set, a touch outside closes the popup.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.alpha_in_out);
		return popupWindow;
	}
	
	public PersonalGuideManager(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popups = new ArrayList<PopupWindow>(); 
		initPopups();
	}

	public List<PopupWindow> getPopups() {
		return popups;
	}

	/**
	 * Created on the constructing thread, whose Looper runs every delayed task posted here.
	 */
	private Handler handler = new Handler();

	
	public void showNextGuide(View container){
		
		// Step 0 shows the folder guide near the top, and step 1 shows the message guide at the
		// top-left. Trace: the tasks take steps 0 and 1, so the first click on the remind layer
		// finds step 2 and schedules dismissal. A click before 300 ms takes step 0, and the tasks
		// then take steps 1 and 2.
		if (step < popups.size()) {
			if (step == 0) {
				popups.get(step).showAtLocation(container, Gravity.TOP, DensityUtils.dpToPx(10), DensityUtils.dpToPx(14));
			}else if(step == 1){
				popups.get(step).showAtLocation(container, Gravity.LEFT|Gravity.TOP, 0 ,DensityUtils.dpToPx(18));
			}
		}else {
			scheduleDismiss();
		}
		// Increments even past the end, so each later call schedules another dismissal.
		step++;
	}
	
	/**
	 * 显示全屏提醒层，之后依次弹出引导
	 * @param view
	 */
	public void showRemindGuide(View view,boolean isNot){
		View remindLayout = inflater.inflate(R.layout.frm_guide_remind, null);
		remindPopup = createPopup(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView ivBottomImg = (ImageView)remindLayout.findViewById(R.id.ivBottomImg);
		// isNot only toggles the layer's bottom image.
		if (isNot) {
			ivBottomImg.setVisibility(View.VISIBLE);
		}else {
			ivBottomImg.setVisibility(View.GONE);
		}
		remindPopup.setContentView(remindLayout);
		// The y offset of 50 is in raw pixels, unlike the dp offsets used for the guides.
		remindPopup.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 50);
		handler.postDelayed(new FirstGuideTask(this, view), 300);
		handler.postDelayed(new SecondGuideTask(this, view), 500);
		remindLayout.setOnClickListener(new GuideClickListener(this, view));
	}
	
	public void addPopup(PopupWindow popupWindow){
		if (popups == null) {
			popups = new ArrayList<PopupWindow>();
		}
		popups.add(popupWindow);
	}
	
	public void initPopups(){
		folderPopup = createFolderPopup();
		folderMsgPopup = createFolderMsgPopup();
		addPopup(folderPopup);
		addPopup(folderMsgPopup);
	}
	
	/**
	 * Accepts null and popups that are not showing, so listeners can call it for any guide at any
	 * time.
	 */
	public void dismissPopup(PopupWindow popupWindow){
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Closes only the remind layer; the guide popups are closed by their own click listeners.
	 */
	public void scheduleDismiss() {
		handler.postDelayed(new DismissFirstPopupTask(this), 500);
	}
	
	public PopupWindow createFolderPopup(){
		View vh = inflater.inflate(R.layout.guide_pesonal_del_folder, null);
		PopupWindow popupWindow = createPopup(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vh.setOnClickListener(new PersonalDismissListener(this));
		popupWindow.setContentView(vh);
		return popupWindow;
	}
	
	public PopupWindow createFolderMsgPopup(){
		View vh = inflater.inflate(R.layout.guide_pesonal_del_folder_msg, null);
		PopupWindow popupWindow = createPopup(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vh.setOnClickListener(new PersonalDismissAllListener(this));
		popupWindow.setContentView(vh);
		return popupWindow;
	}
}
