/*
 * Base activity that wraps every content view in an ExDecorView holding a title bar and a bottom
 * bar, then runs the subclass setup hooks. Either setContentView overload creates the decor view
 * once, places the content inside it and installs the decor view as the real content. After that,
 * initViews, initData and initListeners run in that order. The title-bar helpers all delegate to
 * that decor view, so they only work once setContentView has been called.
 */
package com.rentalor.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.ExDecorView;

public abstract class ExActivity extends Activity {


    /**
     * Created lazily on the first setContentView and reused on later calls; it is null before
     * that.
     */
    private ExDecorView decorView;

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected LinearLayout getTitleBar() {
        return this.decorView.getTitleBar();

    }

    protected LinearLayout getBottomBar() {
        return this.decorView.getBottomBar();
    }

    protected TextView addTextLink(CharSequence text, View.OnClickListener clickLisner) {
        return this.decorView.addTextLink(text, clickLisner);
    }

    protected ImageView addImageButton(int resId, View.OnClickListener clickListener) {
        return this.decorView.addImageView(resId, clickListener);
    }

    protected ImageView addSecondaryImage(int resId, View.OnClickListener listener) {
        return this.decorView.addSecondaryImageView(resId, listener);
    }

    /**
     * Despite its name, this adds a text button built from a string resource rather than looking
     * one up.
     */
    protected TextView findTextButton(int stringId, View.OnClickListener clickListener) {
        return this.decorView.addTextButtonRes(stringId, clickListener);
    }

    protected TextView addTextButton(CharSequence text, View.OnClickListener clickListener) {
        return this.decorView.addTextButton(text, clickListener);
    }

    protected TextView findTextView(int stringId) {
        return this.decorView.addTextViewRes(stringId);
    }

    protected TextView addBackTextView(CharSequence titleText) {
        bindBackButton();
        return addTextView(titleText);
    }

    protected TextView addTextView(CharSequence titleText) {
        return this.decorView.addTextView(titleText);
    }

    /**
     * Uses the same action button id as bindBackButton.
     */
    protected void setRightButtonListener(View.OnClickListener listener) {
        this.decorView.addImageView(ViewIds.getActionButtonId(), listener);
    }

    protected void bindBackButton() {
        this.decorView.addImageView(ViewIds.getActionButtonId(), new BackClickListener(this));
    }

    protected TextView addRightTextButton(int clickId, View.OnClickListener clickListener) {
        return this.decorView.addRightTextButton(clickId, clickListener);
    }


    private void setupContent(View view, boolean folatTop) {
        if (this.decorView == null) {
            this.decorView = new ExDecorView(this, folatTop);
        }
        this.decorView.setContent(view);
        // Calls the superclass directly, because calling this.setContentView would re-enter
        // setupContent.
        super.setContentView(this.decorView);

        initViews();
        initData();
        initListeners();
    }


    protected RelativeLayout getRootLayout() {
        return this.decorView;
    }


    /**
     * Any Throwable from the status bar call is swallowed, so this never fails the caller.
     */
    public void applyStatusBarColor(int color) {
        try {
            SystemUtils.applyStatusBarColor(getWindow(), color);
        } catch (Throwable th) {
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setupContent(getLayoutInflater().inflate(layoutResID, null), false);
    }

    @Override
    public void setContentView(View view) {
        setupContent(view, false);
    }

}
