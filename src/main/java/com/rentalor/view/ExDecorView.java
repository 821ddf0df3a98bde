/*
 * Builds a full-screen RelativeLayout frame for an activity. A horizontal title bar is pinned to
 * the top and has left, stretching middle and right slots. A vertical bottom bar is pinned to the
 * bottom, and two stacked FrameLayouts fill the space between the bars, one for the content and
 * one for float views. Each title-bar add method creates or takes a view and passes it through one
 * helper, which places it in a slot and unhides the bar. Colours, text sizes, paddings and the bar
 * height of the created views come from ViewIds getters. setContent swaps the single content
 * child, while bottom and float views only accumulate.
 */
package com.rentalor.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.activity.ViewIds;

/**
 * Screen frame: a title bar on top (left, middle and right parts), the content, a bottom bar and a
 * layer of float views over the content. The title bar is drawn from the settings put into
 * ViewIds at startup, and stays hidden until something is added to it.
 */
public class ExDecorView extends RelativeLayout {

    /**
     * Context for the title views that createTextView and createImageView build later.
     */
    private final Activity activity;
    private final LinearLayout titleBar;
    private final LinearLayout titleLeft;
    private final LinearLayout titleMiddle;
    private final LinearLayout titleRight;
    private final FrameLayout contentLayout;
    private final FrameLayout floatLayout;
    private final LinearLayout bottomBar;

    /**
     * @param floatTop true lays the content under the title bar instead of below it
     */
    public ExDecorView(Activity activity, boolean floatTop) {
        super(activity);
        this.activity = activity;

        // Both IDs are generated before any view is added, because the content and float params
        // refer to the bars by ID through their BELOW and ABOVE rules.
        int titleBarId = View.generateViewId();
        int bottomBarId = View.generateViewId();

        titleBar = new LinearLayout(activity);
        titleBar.setId(titleBarId);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // Zero means no background is set; any other value is read as a colour resource ID.
        if (ViewIds.getTitleBarId() != 0) {
            titleBar.setBackgroundColor(getResources().getColor(ViewIds.getTitleBarId()));
        }
        titleBar.setVisibility(View.GONE);

        titleLeft = new LinearLayout(activity);
        titleLeft.setOrientation(LinearLayout.HORIZONTAL);
        titleLeft.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(titleLeft, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleMiddle = new LinearLayout(activity);
        titleMiddle.setOrientation(LinearLayout.HORIZONTAL);
        titleMiddle.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the middle slot take all the width the left and right
        // slots leave, so a title is centred between them rather than on the screen.
        titleBar.addView(titleMiddle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        titleRight = new LinearLayout(activity);
        titleRight.setOrientation(LinearLayout.HORIZONTAL);
        titleRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        titleBar.addView(titleRight, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(activity);
        bottomBar.setId(bottomBarId);
        bottomBar.setOrientation(LinearLayout.VERTICAL);

        contentLayout = new FrameLayout(activity);
        floatLayout = new FrameLayout(activity);

        // Children in drawing order: content, float views, bottom bar, title bar on top.
        addView(contentLayout, areaParams(floatTop, titleBarId, bottomBarId));
        // Gets its own params object with the same rules as the content, so float views cover
        // exactly the content area.
        addView(floatLayout, areaParams(floatTop, titleBarId, bottomBarId));

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom bar wraps its children's height, and the ABOVE rule on both layers makes the
        // content area shrink as views are added to it.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(bottomBar, bottomParams);

        // A positive ViewIds.getLeftButtonId() value becomes the title bar height in px; zero or a
        // negative value leaves it WRAP_CONTENT.
        int titleHeight = ViewIds.getLeftButtonId() > 0 ? ViewIds.getLeftButtonId() : ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Added last, so it draws over the content layer when floatTop lets the two overlap.
        addView(titleBar, titleParams);
    }

    /**
     * Returns fresh MATCH_PARENT params for the content or float layer. The layer always sits
     * above the bottom bar, and sits below the title bar only when floatTop is false; with true it
     * starts at the top edge behind the bar.
     */
    private static RelativeLayout.LayoutParams areaParams(boolean floatTop, int titleBarId, int bottomBarId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!floatTop) {
            params.addRule(RelativeLayout.BELOW, titleBarId);
        }
        params.addRule(RelativeLayout.ABOVE, bottomBarId);
        return params;
    }

    public LinearLayout getTitleBar() {
        return titleBar;
    }

    public LinearLayout getBottomBar() {
        return bottomBar;
    }

    /**
     * Replaces the content with the given view, which fills the content area.
     */
    public void setContent(View view) {
        // Previous content is cleared first, so setContent leaves exactly one child in the content
        // layer.
        contentLayout.removeAllViews();
        // addView throws IllegalStateException for a view that still has a parent, so the view is
        // detached first. A null view fails here on getParent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Every slot child is WRAP_CONTENT wide and fills the bar height. Adding to any slot also sets
     * the whole bar VISIBLE.
     */
    private void addToTitle(LinearLayout part, View view) {
        part.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds single-line centred text that is ellipsized at the end. A sizeSp of zero or less
     * keeps the default size. A non-zero ViewIds.getRightButtonId() is read as a colour resource.
     * Only views with a listener get horizontal padding (ViewIds.getBackButtonId(), in px), so a
     * plain title gets none.
     */
    private TextView createTextView(CharSequence text, int sizeSp, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (sizeSp > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        if (ViewIds.getRightButtonId() != 0) {
            tv.setTextColor(getResources().getColor(ViewIds.getRightButtonId()));
        }
        if (listener != null) {
            int padding = ViewIds.getBackButtonId();
            tv.setPadding(padding, 0, padding, 0);
            tv.setOnClickListener(listener);
        }
        return tv;
    }

    /**
     * Shows the image centred and unscaled, with the same horizontal padding as clickable text.
     */
    private ImageView createImageView(int resId, View.OnClickListener listener) {
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageResource(resId);
        int padding = ViewIds.getBackButtonId();
        iv.setPadding(padding, 0, padding, 0);
        iv.setOnClickListener(listener);
        return iv;
    }

    /** Title text in the middle of the bar. */
    public TextView addTextView(CharSequence text) {
        // Text size comes from ViewIds.getContentId(). The null listener keeps the title unpadded
        // and not clickable.
        TextView tv = createTextView(text, ViewIds.getContentId(), null);
        addToTitle(titleMiddle, tv);
        return tv;
    }

    public TextView addTextViewRes(int stringId) {
        return addTextView(getResources().getString(stringId));
    }

    /** Custom view in the middle of the bar. */
    public void addMiddleView(View view) {
        addToTitle(titleMiddle, view);
    }

    /** Image button on the left, e.g. back. */
    public ImageView addImageView(int resId, View.OnClickListener listener) {
        ImageView iv = createImageView(resId, listener);
        addToTitle(titleLeft, iv);
        return iv;
    }

    /** Text button on the left. */
    public TextView addTextButton(CharSequence text, View.OnClickListener listener) {
        // Left text buttons take their text size from ViewIds.getTabHostId().
        TextView tv = createTextView(text, ViewIds.getTabHostId(), listener);
        addToTitle(titleLeft, tv);
        return tv;
    }

    public TextView addTextButtonRes(int stringId, View.OnClickListener listener) {
        return addTextButton(getResources().getString(stringId), listener);
    }

    /** Text action on the right. */
    public TextView addTextLink(CharSequence text, View.OnClickListener listener) {
        // Right text links take their text size from ViewIds.getIconId().
        TextView tv = createTextView(text, ViewIds.getIconId(), listener);
        addToTitle(titleRight, tv);
        return tv;
    }

    /**
     * Loads the string resource and places it on the right through addTextLink.
     */
    public TextView addRightTextButton(int stringId, View.OnClickListener listener) {
        return addTextLink(getResources().getString(stringId), listener);
    }

    /** Image button on the right. */
    public ImageView addSecondaryImageView(int resId, View.OnClickListener listener) {
        ImageView iv = createImageView(resId, listener);
        addToTitle(titleRight, iv);
        return iv;
    }

    /** Custom view on the right of the bar. */
    public void addCustomView(View view) {
        addToTitle(titleRight, view);
    }

    public void addBottomView(View view) {
        // Bottom views stack vertically in the order they are added, each at full width.
        bottomBar.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** View floating over the top of the content. */
    public void addFloatView(View view) {
        // Each float view is full width, as tall as it needs and pinned to the top of the float
        // layer. Several float views overlap at the top instead of stacking.
        floatLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
