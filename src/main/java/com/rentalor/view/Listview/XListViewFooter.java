/*
 * Builds a footer whose inner content view holds a progress wheel, hidden at first, and a hint
 * text, all laid out in code with sizes converted from dp. setState maps a state constant to a
 * hint text and shows the wheel only while loading. setNormalText and setTextVisible store
 * settings that setState reads, so both apply whenever the footer is or returns to the normal
 * state. A caller stretches the footer through the content view's bottom margin and collapses or
 * restores it with hide and show.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more footer of an {@link XListView}: a hint text and a progress wheel in a content
 * view whose bottom margin grows while the list is pulled up.
 */
public class XListViewFooter extends LinearLayout {

    /**
     * Only READY, LOADING, FAILED and FINISHED get their own text in setState; any other value is
     * shown like NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_FINISHED = 4;

    static final String HINT_NORMAL = "查看更多";
    static final String HINT_READY = "松开载入更多";
    static final String HINT_LOADING = "正在加载...";
    static final String HINT_FAILED = "加载失败，点击重试";
    static final String HINT_FINISHED = "没有更多了";

    private LinearLayout contentView;
    private ProgressBar progressBar;
    private TextView hintView;
    /**
     * The last value given to setState; setNormalText and setTextVisible read it to decide what to
     * refresh.
     */
    private int state = STATE_NORMAL;
    private String normalText = HINT_NORMAL;
    /**
     * Affects only the normal state; every other state shows its hint regardless.
     */
    private boolean textVisible = true;

    public XListViewFooter(Context context) {
        super(context);
        init(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels for the screen density, truncating toward zero; for example 10 dp at
     * density 2.0 gives 20 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        contentView = new LinearLayout(context);
        contentView.setOrientation(HORIZONTAL);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(10), dp(10), dp(10), dp(10));

        progressBar = new ProgressBar(context);
        LayoutParams barParams = new LayoutParams(dp(20), dp(20));
        barParams.rightMargin = dp(8);
        contentView.addView(progressBar, barParams);
        // Hidden to match the initial normal state.
        progressBar.setVisibility(GONE);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setTextColor(0xff999999);
        hintView.setText(normalText);
        contentView.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The content view gets LinearLayout.LayoutParams from this vertical layout;
        // getBottomMargin, setBottomMargin, hide and show cast to that type and rely on it.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    public void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        switch (state) {
            case STATE_READY:
                hintView.setText(HINT_READY);
                break;
            case STATE_LOADING:
                hintView.setText(HINT_LOADING);
                break;
            case STATE_FAILED:
                hintView.setText(HINT_FAILED);
                break;
            case STATE_FINISHED:
                hintView.setText(HINT_FINISHED);
                break;
            // Covers NORMAL and any unknown value, using the customisable normal text rather than
            // the constant.
            default:
                hintView.setText(normalText);
                break;
        }
        // The hint is hidden only when the state is normal and textVisible is false; INVISIBLE
        // keeps its space, so the footer's height does not jump.
        hintView.setVisibility(textVisible || state != STATE_NORMAL ? VISIBLE : INVISIBLE);
    }

    /**
     * The text of the normal state (default 查看更多).
     */
    public void setNormalText(String text) {
        // Null restores the default text.
        normalText = text == null ? HINT_NORMAL : text;
        // In other states the text is only stored; it appears on the next setState to a normal or
        // unknown state.
        if (state == STATE_NORMAL) {
            hintView.setText(normalText);
        }
    }

    /**
     * Whether the hint shows in the normal state.
     */
    public void setTextVisible(boolean visible) {
        textVisible = visible;
        // Reapplies the current state so the new visibility rule takes effect at once.
        setState(state);
    }

    public int getBottomMargin() {
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored, so the margin keeps its previous value.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        // Setting the params back is what requests a new layout; changing the field alone would
        // not.
        contentView.setLayoutParams(lp);
    }

    /**
     * Hides the content (the footer takes no height).
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Zero height together with GONE collapses the content; the bottom margin is left as it
        // was.
        lp.height = 0;
        contentView.setLayoutParams(lp);
        contentView.setVisibility(GONE);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
        contentView.setVisibility(VISIBLE);
    }

    public boolean isContentShown() {
        // Reflects only hide and show, not the hint's own visibility.
        return contentView.getVisibility() == VISIBLE;
    }
}
