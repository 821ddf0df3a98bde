/*
 * FragmentActivity counterpart of ExActivity. Content is wrapped in a lazily created ExDecorView,
 * after which initViews, initData and initListeners run in that order. Its helpers delegate to the
 * decor view and need setContentView to have run first.
 */
package com.rentalor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.view.ExDecorView;

public abstract class ExFragmentActivity extends FragmentActivity {


    private ExDecorView decorView;

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected LinearLayout getTitleBar() {
        return this.decorView.getTitleBar();

    }


    /**
     * Unlike ExActivity.addTextView, this always binds the back button before adding the title
     * text.
     */
    protected TextView addTextView(CharSequence titleText) {
        bindBackButton();
        return this.decorView.addTextView(titleText);
    }

    protected void addCustomView(View view) {
        this.decorView.addCustomView(view);
    }


    protected void bindBackButton() {
        this.decorView.addImageView(ViewIds.getActionButtonId(), new FragmentBackClickListener(this));
    }


    /**
     * folatTop is false from both setContentView overloads.
     */
    private void setupContent(View view, boolean folatTop) {
        if (this.decorView == null) {
            this.decorView = new ExDecorView(this, folatTop);
        }
        this.decorView.setContent(view);
        super.setContentView(this.decorView);

        initViews();
        initData();
        initListeners();
    }


    protected RelativeLayout getRootLayout() {
        return this.decorView;
    }

    @Override
    public void setContentView(int layoutResID) {
        setupContent(getLayoutInflater().inflate(layoutResID, null), false);
    }

    @Override
    public void setContentView(View view) {
        setupContent(view, false);
    }

    /**
     * Empty body with no super call, so the base class writes nothing into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
