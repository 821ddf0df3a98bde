/*
 * Search screen: initData builds a header holding a back arrow, the search bar and a cancel text
 * and adds it to the bottom bar. initListeners fills the history and hot tag groups.
 * SearchLayoutListener checks every layout pass, expanding the bar when the soft keyboard appears
 * and calling initHttp, which collapses it, when the keyboard goes away. The bar fields are
 * package-private so that listener and CancelClickListener can animate them.
 */
package com.valrabex.zhekoudaquan.activity.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.DensityUtils;
import com.rentalor.view.TagGroup;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.view.BantangFontEdit;
import com.valrabex.zhekoudaquan.view.BantangFontText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页。
 */

public class SearchAct extends BanTangHttpActivity implements View.OnClickListener {
    /**
     * Package-private, like searchEdit and cancelText, because SearchLayoutListener animates these
     * three views directly; all three are found in initData.
     */
    LinearLayout searchLayout;
    BantangFontEdit searchEdit;
    BantangFontText cancelText;
    private TagGroup historyTagGroup;
    private TagGroup hotTagGroup;
    /**
     * Created in onCreate; initHttp uses it to hide the keyboard for searchEdit.
     */
    private KeyboardHelper keyboardHelper;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        keyboardHelper = new KeyboardHelper(this);
        View rootView = getRootLayout();
        // Registered on the root layout so every layout pass, including the one caused by the
        // keyboard opening or closing, re-checks the keyboard state.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, rootView));
    }


    /**
     * Collapsed state: over 300 ms the bar slides to x = 48dp with an overshoot tension of 1.5, so
     * it passes the target slightly and settles back, while the cancel text fades to alpha 0.
     * SearchLayoutListener animates the same properties to 12dp and alpha 1 for the expanded
     * state. Any exception in these steps is caught and ignored.
     */
    final void initHttp() {
        try {
            keyboardHelper.hideSoftInput(searchEdit);
            searchLayout.animate()
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator(1.5f))
                    .x(DensityUtils.dpToPx(48))
                    .rotation(0);
            cancelText.animate()
                    .setDuration(300)
                    .alpha(0);
            searchEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } catch (Exception e) {
        }

    }

    @Override
    protected void initViews() {


    }

    /**
     * 初始化控件。
     */
    @Override
    protected void initData() {
        headerView = getLayoutInflater().inflate(R.layout.search_header, null);
        ImageView backImage = (ImageView) headerView.findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);
        searchLayout = (LinearLayout) headerView.findViewById(R.id.linSearch);
        searchEdit = (BantangFontEdit) headerView.findViewById(R.id.etSearch);
        cancelText = (BantangFontText) headerView.findViewById(R.id.tvCancel);
        cancelText.setOnClickListener(new CancelClickListener(this));
        getBottomBar().addView(headerView);
    }

    @Override
    protected void initListeners() {
        historyTagGroup = (TagGroup) findViewById(R.id.tagHistory);
        hotTagGroup = (TagGroup) findViewById(R.id.tagHot);

        // One list is shared by both tag groups, so the history and hot groups show identical
        // entries.
        List<String> tags = new ArrayList<>();
        tags.add("简约");
        tags.add("创意");
        tags.add("新奇");
        tags.add("不可不买");
        tags.add("不可不买");
        tags.add("数码好物");
        tags.add("artimi 女包");
        tags.add("不可不买");
        tags.add("artimi 女包");
        tags.add("不可不买");
        tags.add("artimi 女包");
        tags.add("数码好物");
        tags.add("artimi 女包");
        tags.add("不可不买");
        tags.add("artimi 女包");
        tags.add("不可不买");
        tags.add("artimi 女包");

        historyTagGroup.setTags(tags);
        hotTagGroup.setTags(tags);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the fade animations replace the default exit transition;
        // the header back arrow finishes without them.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow in the header registers this activity as its click listener.
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

}
