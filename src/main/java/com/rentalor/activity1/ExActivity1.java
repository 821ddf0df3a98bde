/*
 * Base screen that wraps every content view in one decor view with a title bar, then runs the
 * subclass setup hooks. Both setContentView overloads go through setupContent, so the decor is
 * built once and reused on later calls. Every title helper writes into that decor, so they work
 * only after setContentView has run, because decorView is null before that. HTTP requests go
 * through a task manager created on first use and keyed by task id. That manager is cancelled when
 * the activity pauses while finishing.
 */
package com.rentalor.activity1;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.activity.BackClickListener;
import com.rentalor.activity.ViewIds;
import com.rentalor.http.params.HttpParams;
import com.rentalor.view.ExDecorView1;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.lib.http.TaskManager;

/**
 * Base activity: the content is wrapped in an ExDecorView1 whose title bar the addTitle* calls
 * fill. Each setContentView runs the hooks initTitleView, initData and initContentView, in that
 * order.
 */
public abstract class ExActivity1 extends FragmentActivity {

    private ExDecorView1 decorView;
    private TaskManager httpTaskManager;

    protected abstract void initTitleView();

    protected abstract void initContentView();

    protected abstract void initData();

    private void setupContent(View view) {
        // The decor is created on the first setContentView and kept, so a later call swaps only
        // the content inside the same decor.
        if (decorView == null) {
            decorView = new ExDecorView1(this, false);
        }
        decorView.setContent(view);
        // The decor, not the raw view, is handed to the platform as the window content.
        super.setContentView(decorView);
        // The title is built first, so initData and initContentView can already use the title
        // views.
        initTitleView();
        initData();
        initContentView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops any layout params declared on the layout's root.
        setupContent(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setupContent(view);
    }

    public ExDecorView1 getExDecorView() {
        return decorView;
    }

    public LinearLayout getTitleView() {
        // This throws NullPointerException if called before setContentView, while decorView is
        // still null.
        return decorView.getTitleBar();
    }

    protected void addTitleLeftBackView() {
        // The back image comes from ViewIds.getActionButtonId(), and clicking it finishes this
        // activity.
        decorView.addImageView(ViewIds.getActionButtonId(), new BackClickListener(this));
    }

    protected TextView addTitleMiddleTextView(String text) {
        return decorView.addTextView(text);
    }

    protected TextView addTitleMiddleTextViewWithBack(String text) {
        addTitleLeftBackView();
        return addTitleMiddleTextView(text);
    }

    protected ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return decorView.addImageView(resId, listener);
    }

    protected TextView addTitleLeftTextView(String text, View.OnClickListener listener) {
        return decorView.addTextButton(text, listener);
    }

    protected ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return decorView.addSecondaryImageView(resId, listener);
    }

    protected TextView addTitleRightTextView(String text, View.OnClickListener listener) {
        return decorView.addTextLink(text, listener);
    }

    /**
     * Lets the window draw under the status bar and/or the navigation bar.
     */
    protected void setStatusBarTranslucent(boolean statusBar, boolean navigationBar) {
        // The translucent bar flags exist only from KitKat (API 19); on older devices this method
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (statusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (navigationBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    /**
     * Runs a request under a task id; refused (false) while the activity is finishing or a task
     * with that id is running.
     */
    public <T> boolean executeHttpTask(int taskId, HttpParams request, RequestCallback<T> callback) {
        // A finishing activity starts no new requests, and the caller gets false.
        if (isFinishing()) {
            return false;
        }
        if (httpTaskManager == null) {
            httpTaskManager = new TaskManager();
        }
        // The manager decides whether the id is already running, and its answer is returned
        // unchanged.
        return httpTaskManager.startTask(taskId, request, false, callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests keep running in the background and are cancelled only when the screen closes.
        if (isFinishing() && httpTaskManager != null) {
            httpTaskManager.cancelAll();
        }
    }
}
