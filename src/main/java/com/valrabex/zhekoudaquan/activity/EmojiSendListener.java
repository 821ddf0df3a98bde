/*
 * Toggles the comment screen between the soft keyboard and the emoji panel. When the panel shows,
 * a click hides it, focuses the comment box and opens the keyboard. Otherwise the click hides the
 * keyboard, binds the panel and shows it.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Switches between the soft keyboard and the emoji panel. While the panel shows, tapping one of its
 * emoji inserts it into the comment at the cursor.
 */
class EmojiSendListener implements View.OnClickListener {

    final CommentAct activity;
    final InputMethodManager imm;

    EmojiSendListener(CommentAct activity, InputMethodManager imm) {
        this.activity = activity;
        this.imm = imm;
    }

    @Override
    public void onClick(View v) {
        if (activity.emojiLayout.getVisibility() == View.VISIBLE) {
            activity.emojiLayout.setVisibility(View.GONE);
            // showSoftInput acts on the focused view, so the box takes focus first.
            activity.editText.requestFocus();
            imm.showSoftInput(activity.editText, 0);
        } else {
            imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
            // Binding runs on every opening, giving each TextView of the panel, at any depth, a
            // fresh EmojiInsertListener that replaces the previous one.
            bindEmojis(activity.emojiLayout);
            activity.emojiLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindEmojis(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                bindEmojis((ViewGroup) child);
            } else if (child instanceof TextView) {
                child.setOnClickListener(new EmojiInsertListener(activity));
            }
        }
    }
}
