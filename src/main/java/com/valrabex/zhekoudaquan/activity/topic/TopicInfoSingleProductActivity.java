/*
 * Hosts TopicInfoSingleProductFragment as its only content and passes it the launching intent's
 * extras. Its own init hooks do nothing.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.os.Bundle;

import com.valrabex.lib.activity1.JzydFragmentActivity;

public class TopicInfoSingleProductActivity extends JzydFragmentActivity {

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(TopicInfoSingleProductFragment.class.getName(), getIntent().getExtras());
    }


}
