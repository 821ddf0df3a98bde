/*
 * Runs a short first-use guide made of popup windows over an anchor view. showRemind opens a
 * full-screen remind popup and, half a second later, calls showNextGuide, which shows the sign-in
 * popup the constructor queued. A tap on the remind view or on the sign-in popup leads to
 * scheduleAutoDismiss, and AutoDismissHandler then closes the remind popup. The step counter, the
 * queue and both popup fields are shared with the helper classes in this package.
 */
package com.valrabex.zhekoudaquan.view.guide;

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

/**
 * 引导页 管理
 */
public class GuidePopupManager {
    /**
     * Counts calls to showNextGuide and never goes down, so the popup at index 0 is shown at most
     * once for each manager.
     */
    private int stepIndex = 0;
    /**
     * Created on the thread that builds the manager, so its delayed messages and posted tasks run
     * on that thread's looper.
     */
    private Handler handler = new AutoDismissHandler(this);
    private List<PopupWindow> popupQueue;
    PopupWindow signInPopup;
    PopupWindow remindPopup;
    private LayoutInflater inflater;

    public GuidePopupManager(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupQueue = new ArrayList<PopupWindow>();
        initSignInPopup();
    }


    public PopupWindow createPopup(final int width, final int height) {
        PopupWindow popup = new PopupWindow(width, height);
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);
        popup.update();
        // A PopupWindow that is not focusable needs a background drawable for touches outside it
        // to close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.alpha_in_out);
        return popup;
    }

    public List<PopupWindow> getPopupQueue() {
        return popupQueue;
    }

    // 显示并弹出一个引导内容
    public void showNextGuide(View anchorView) {
        // With only the sign-in popup queued (size 1), the first call (stepIndex 0) shows it 6dp
        // from the top-right corner. The second call (stepIndex 1) takes the else branch and
        // schedules the remind popup's dismissal. Popups queued at later indexes are never shown
        // here.
        if (stepIndex < popupQueue.size()) {
            if (stepIndex == 0) {
                popupQueue.get(stepIndex).showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, DensityUtils.dpToPx(6f), DensityUtils.dpToPx(6f));
            }
        } else {
            scheduleAutoDismiss();
        }
        stepIndex++;
    }

    public void showRemind(final View anchorView, boolean isShowGuide) {
        View view = inflater.inflate(R.layout.frm_guide_remind, null);
        remindPopup = createPopup(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView ivBottomImg = (ImageView) view.findViewById(R.id.ivBottomImg);
        if (isShowGuide) {
            ivBottomImg.setVisibility(View.VISIBLE);
        } else {
            ivBottomImg.setVisibility(View.GONE);
        }
        remindPopup.setContentView(view);
        remindPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
        // Half a second after the remind popup opens, ShowRemindTask advances the guide, and on
        // the first step this shows the sign-in popup.
        handler.postDelayed(new ShowRemindTask(this, anchorView), 500);
        view.setOnClickListener(new RemindClickListener(this, anchorView));
    }

    public void addPopup(PopupWindow pp) {
        if (popupQueue == null) {
            popupQueue = new ArrayList<PopupWindow>();
        }
        popupQueue.add(pp);
    }

    public void initSignInPopup() {
        signInPopup = createSignInPopup();
        addPopup(signInPopup);
    }

    public void dismissPopup(PopupWindow pp) {
        if (pp != null && pp.isShowing()) {
            pp.dismiss();
        }
    }

    public void scheduleAutoDismiss() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public PopupWindow createSignInPopup() {
        View view = inflater.inflate(R.layout.guide_sign_in, null);
        PopupWindow popup = createPopup(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setOnClickListener(new SignInClickListener(this));
        popup.setContentView(view);
        return popup;
    }

}
