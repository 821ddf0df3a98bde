/*
 * Base for fragments whose view is a decor view with a title bar above a content frame.
 * onCreateView builds both, and setFragmentContentView (or its setContentView aliases) then fills
 * the frame and runs the init hooks, so it has to be called after onCreateView. The other helpers
 * add title-bar views or go through the host activity for toasts, receivers and finishing. The
 * toast and finish helpers do nothing when the fragment is detached, while the receiver helpers
 * need an attached activity.
 */
package com.rentalor.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.activity.FragmentBackClickListener;
import com.rentalor.activity.ViewIds;
import com.rentalor.view.ExDecorView;

/**
 * Base fragment: its view is an ExDecorView (own title bar, shown once something is added to it)
 * whose content is a frame that setFragmentContentView fills. Setting the content runs the hooks
 * initTitleView, initData and initContentView, in that order.
 */
public abstract class ExFragment extends Fragment {

    private ExDecorView decorView;
    private FrameLayout frameView;

    protected void initTitleView() {
    }

    protected abstract void initData();

    protected abstract void initContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views are made anew on each onCreateView, so a re-created view starts with an empty
        // frame; before the first call both fields are null.
        decorView = new ExDecorView(getActivity(), false);
        frameView = new FrameLayout(getActivity());
        decorView.setContent(frameView);
        return decorView;
    }

    public void setFragmentContentView(int layoutResId) {
        // Inflating with a null parent drops the root's own layout params, and the other overload
        // then gives the root MATCH_PARENT in both directions.
        setFragmentContentView(getActivity().getLayoutInflater().inflate(layoutResId, null));
    }

    protected void setFragmentContentView(View view) {
        frameView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The hooks run only after the view is in the frame, so findViewById inside them already
        // finds the content views; the title comes first, then data, then content.
        initTitleView();
        initData();
        initContentView();
    }

    /** The same as setFragmentContentView, under the name the activity1 screens use. */
    protected void setContentView(int layoutResId) {
        setFragmentContentView(layoutResId);
    }

    protected void setContentView(View view) {
        setFragmentContentView(view);
    }

    /** Adds a child fragment into a container of this fragment's view. */
    protected void addFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost that the child may be missing after a restore.
        getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public View findViewById(int id) {
        // Searches the whole decor view, so ids in both the title bar and the content are found.
        return decorView.findViewById(id);
    }

    public FrameLayout getFragmentFrameView() {
        return frameView;
    }

    public ExDecorView getExDecorView() {
        return decorView;
    }

    public LinearLayout getTitleView() {
        return decorView.getTitleBar();
    }

    protected void addTitleMiddleView(View view) {
        decorView.addMiddleView(view);
    }

    protected TextView addTitleMiddleTextView(String text) {
        return decorView.addTextView(text);
    }

    protected TextView addTitleMiddleTextViewWithBack(String text) {
        // The image view goes in with the back listener before the text view, so the title text
        // follows it in the bar.
        decorView.addImageView(ViewIds.getActionButtonId(), new FragmentBackClickListener(getActivity()));
        return decorView.addTextView(text);
    }

    protected ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return decorView.addImageView(resId, listener);
    }

    protected ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return decorView.addSecondaryImageView(resId, listener);
    }

    public boolean isActivityFinishing() {
        // Also true when detached, so late callbacks can use it to bail out.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int stringId) {
        if (getActivity() != null) {
            showToast(getActivity().getString(stringId));
        }
    }

    protected void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // There is no null check here: the fragment must be attached, and unregisterReceiver needs
        // the same receiver object.
        getActivity().registerReceiver(receiver, filter);
    }

    protected void unregisterReceiver(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public String simpleTag() {
        // The same for every instance of a class, so two fragments of one class share this tag.
        return getClass().getSimpleName();
    }
}
