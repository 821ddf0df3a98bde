/*
 * Header tab bar that switches between new posts and choice posts. Tapping a tab notifies the
 * TabListener, then shows that tab's underline and hides the other one. currentTab records the
 * selection, 1 for new posts and 2 for choice posts, and starts at 1. The post counts are only
 * stored and returned.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.ui.ViewCreatingController;
import com.valrabex.zhekoudaquan.R;

public class SubjectTabView extends ViewCreatingController {

    private FrameLayout newPostView;
    private FrameLayout choicePostView;
    private View choiceLine;
    private View newLine;

    public boolean newPostEnabled;
    public boolean choicePostEnabled;
    public int currentTab = 1;
    private int newPostNum = 0;
    private int choicePostNum = 0;

    public SubjectTabView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View v = activity.getLayoutInflater().inflate(R.layout.widget_subject_tab, null);
        newPostView = (FrameLayout) v.findViewById(R.id.frNewPost);
        choicePostView = (FrameLayout) v.findViewById(R.id.frChoicePost);
        choiceLine = v.findViewById(R.id.choiceLine);
        newLine = v.findViewById(R.id.newLine);
        newPostView.setOnClickListener(new NewPostClickListener(this));
        choicePostView.setOnClickListener(new ChoicePostClickListener(this));
        return v;
    }

    /**
     * Package-private so the click listeners can reach it; taps are ignored while it is null.
     */
    TabListener tabListener;

    public void setNewPostNum(int newPostNum) {
        this.newPostNum = newPostNum;
    }

    public void setListener(TabListener listener) {
        tabListener = listener;
    }

    public void setChoicePostNum(int choicePostNum) {
        this.choicePostNum = choicePostNum;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getNewPostNum() {
        return newPostNum;
    }

    public int getChoicePostNum() {
        return choicePostNum;
    }

    /**
     * The other line is set to INVISIBLE rather than GONE, so it keeps its layout space.
     */
    public void selectChoicePost () {
        choiceLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.INVISIBLE);
        currentTab = 2;
    }

    public void selectNewPost () {
        newLine.setVisibility(View.VISIBLE);
        choiceLine.setVisibility(View.INVISIBLE);
        currentTab = 1;
    }
}
