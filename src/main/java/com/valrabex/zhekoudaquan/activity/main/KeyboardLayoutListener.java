/*
 * Global-layout listener for a CategeryFra that infers the soft keyboard's state from how much
 * shorter the fragment frame is than its root view. While the keyboard is open, it hides the tab
 * bar and puts the search header into edit mode. When the keyboard closes after a search session,
 * it saves the keyword, runs the search if there is text and resets the header. searchActive and
 * historyLoaded on the fragment carry state between layout passes.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final CategeryFra fragment;

    KeyboardLayoutListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onGlobalLayout() {
        // With a 1920 px root and an 1100 px frame the difference is 820, which exceeds 120 dp
        // (360 px at density 3), so the keyboard counts as open.
        int heightDiff = fragment.fragmentFrameView.getRootView().getHeight() - fragment.fragmentFrameView.getHeight();

        // 高度差足够大时视为软键盘已弹出
        if (heightDiff > DensityUtils.dpToPx(120.0F)) {
            // The open branch repeats on every layout pass while the keyboard is up; historyLoaded
            // limits the search event to once per opening.
            if (fragment.historyLoaded) {
                fragment.onUmengEvent("click_Search");
                fragment.historyLoaded = false;
            }

            ((MainTabFraAct) fragment.getActivity()).tabHost.getTabWidget().setVisibility(View.GONE);

            fragment.setSearchGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            fragment.showSearchCancel();

            fragment.searchView.setVisibility(View.VISIBLE);
            TextViewDrawables.setDrawableLeft(fragment.searchEdit, R.drawable.ic_search_left_drawable);
            fragment.searchEdit.setHint("搜索感兴趣的专题或单品");

            fragment.searchText.setVisibility(View.GONE);

            fragment.searchActive = true;
        } else {
            // Only the closing of an active search saves history, searches and resets the view.
            if (fragment.searchActive) {

                // 搜索记录持久化
                BanTangApp.getShareManager().addSearchKeyword(fragment.searchEdit.getText().toString());
                // The keyword is stored before this point even when the field is empty; the hint
                // is cleared either way.
                fragment.searchEdit.setHint("");

                // 搜索请求
                if(!StringUtils.isEmpty(fragment.searchEdit.getText())){
                    fragment.searchProducts();
                }

                // Resetting searchActive makes later closed-keyboard passes skip this block, and
                // historyLoaded re-arms the search event for the next opening.
                fragment.searchActive = false;
                fragment.historyLoaded = true;

                // Only on closing: resetSearch relayouts the header, so running it on every layout
                // pass would lay out again without end.
                fragment.resetSearch();
            }
        }
    }
}
