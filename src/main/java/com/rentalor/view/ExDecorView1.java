package com.rentalor.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * The decor view of the ExActivity1 screens: ExDecorView with its title calls under the names
 * those screens use.
 */
public class ExDecorView1 extends ExDecorView {

    public ExDecorView1(Activity activity, boolean floatTop) {
        super(activity, floatTop);
    }

    public TextView addTitleText(String text) {
        // Same as addTextView: title text in the middle of the bar.
        return addTextView(text);
    }

    public TextView addTitleRightText(String text, View.OnClickListener listener) {
        // Same as addTextLink: a text action on the right.
        return addTextLink(text, listener);
    }
}
