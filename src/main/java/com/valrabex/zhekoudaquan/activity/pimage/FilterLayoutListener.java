/*
 * One-shot layout listener that selects the filter tab once the content view has a nonzero height
 * and the activity is not finishing.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.valrabex.zhekoudaquan.R;

class FilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PImageEditActivity activity;
    private final View layoutView;
    private final RadioGroup group;

    FilterLayoutListener(PImageEditActivity activity,
                         View contentView,
                         RadioGroup tabGroup) {
        this.activity = activity;
        layoutView = contentView;
        group = tabGroup;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        if (!activity.isFinishing() && layoutView.getHeight() > 0) {
            group.check(R.id.rbFilter);
            // The activity becomes the group's listener only after check, so this direct call is
            // what delivers the first selection.
            activity.onCheckedChanged(group, R.id.rbFilter);
            group.setOnCheckedChangeListener(activity);

            // Unregisters itself so later layout passes do not reselect the tab.
            layoutView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }
}
