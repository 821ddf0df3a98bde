/*
 * Shows one bordered text label per non-null tag string inside a flow layout, discarding and
 * recreating every child whenever the tag list is replaced. The typeface and clickability are kept
 * in fields so labels created later pick them up, and their setters also update the labels already
 * present. Each label's click handler checks the clickable flag and the listener at click time and
 * passes its own tag text to the listener.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link FlowLayout} of tag labels. A click on a tag (when tags are clickable) tells the
 * {@link OnTagClickListener} the tag's text.
 */
public class TagGroup extends FlowLayout {

    private static final int TEXT_COLOR = 0xff666666;
    private static final int BORDER_COLOR = 0xffdddddd;

    /**
     * Private copy of the tags with null entries left out; getTags hands out a fresh copy, so
     * callers cannot change it.
     */
    private final List<String> tags = new ArrayList<String>();

    private OnTagClickListener listener;

    private Typeface typeface;

    private boolean tagsClickable = true;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTags(List<String> tags) {
        // Clearing first makes this a replacement, not an append; a null list leaves the group
        // empty.
        this.tags.clear();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null) {
                    this.tags.add(tag);
                }
            }
        }
        rebuild();
    }

    public void setTags(String... tags) {
        // A null array is passed on as null, which ends with no tags.
        setTags(tags == null ? null : Arrays.asList(tags));
    }

    public List<String> getTags() {
        return new ArrayList<String>(tags);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * The typeface of the tag labels (null: the default).
     */
    public void setTagStyle(Typeface typeface) {
        this.typeface = typeface;
        // Updates existing labels; unlike createTagView, a null typeface is passed straight to
        // setTypeface here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public void setTagsClickable(boolean clickable) {
        this.tagsClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            // Changes every child, not only the labels this class created.
            getChildAt(i).setClickable(clickable);
        }
    }

    private void rebuild() {
        // Removes all children, including any added by other code.
        removeAllViews();
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView createTagView(final String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(8), dp(3), dp(8), dp(3));
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(2));
        // The stroke is at least 1 px: at density 1.0, 0.5 dp truncates to 0 and Math.max raises
        // it to 1.
        background.setStroke(Math.max(1, dp(0.5f)), BORDER_COLOR);
        view.setBackgroundDrawable(background);
        // Right and bottom margins give the spacing between neighbouring tags and between rows.
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = dp(6);
        lp.bottomMargin = dp(6);
        view.setLayoutParams(lp);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are read at click time, so later calls to setTagsClickable or
                // setOnTagClickListener also apply to existing labels.
                if (tagsClickable && listener != null) {
                    listener.onTagClick(tag);
                }
            }
        });
        // Must follow setOnClickListener, which makes the view clickable by itself; this restores
        // the stored flag.
        view.setClickable(tagsClickable);
        return view;
    }
}
