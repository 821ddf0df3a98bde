/*
 * Hosts the "精选好物" category screen: a static helper launches it, the title bar gets a back button
 * and the app typeface, and onCreate hands the whole body to GoodThingsAllFragment, which is why
 * initData and initContentView stay empty.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.lib.activity1.JzydFragmentActivity;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * Description :Category精选好物
 */

public class GoodThingsAllActivity extends JzydFragmentActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GoodThingsAllActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initTitleView() {
        TextView tvTitle = addTitleMiddleTextViewWithBack("精选好物");
        TitleUtil.applyTypeface(tvTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is named by class name, so it owns all loading and layout of this screen's
        // content.
        setContentFragment(GoodThingsAllFragment.class.getName());
    }

}
