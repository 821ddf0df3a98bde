package com.rentalor.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, optionally running something once it has gone.
 */
public class KeyboardHelper {

    /** Time the keyboard takes to close before the follow-up runs. */
    private static final long HIDE_DELAY = 200L;

    private final Activity activity;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true if the keyboard was showing and is now being hidden
     */
    public boolean hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return false;
        }
        // hideSoftInputFromWindow returns true only when the keyboard was actually showing.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard and runs the task; if the keyboard was showing, the task runs after it
     * has closed.
     */
    public void hideSoftInputAndRun(View view, Runnable task) {
        if (hideSoftInput(view)) {
            // The task runs on the view's thread 200 ms later; task must not be null.
            view.postDelayed(task, HIDE_DELAY);
        } else {
            // Without a keyboard, or with a null view, the task runs at once, on this thread.
            task.run();
        }
    }

    public void hideSoftInputAndFinish(View view) {
        hideSoftInputAndRun(view, new FinishTask(activity));
    }

    /**
     * Static, so the runnable holds only the activity it finishes.
     */
    private static class FinishTask implements Runnable {
        private final Activity activity;

        FinishTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finish();
        }
    }
}
