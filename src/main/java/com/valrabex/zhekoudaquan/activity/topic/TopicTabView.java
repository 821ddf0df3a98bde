/*
 * Two-tab bar that switches between new posts and choice posts. createView wires each tab frame to
 * a click listener. That listener tells the TopicTabListener and then moves the underline, and
 * selectedTab records the choice as 1 for new posts or 2 for choice posts.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.ui.ViewCreatingController;
import com.valrabex.zhekoudaquan.R;

public class TopicTabView extends ViewCreatingController
{


    private FrameLayout newPostTab, choicePostTab;
    /**
     * Package-visible so the tab click listeners can reach it. A null listener makes both tabs
     * ignore clicks.
     */
    TopicTabListener listener2;
    /**
     * Starts at 1, the new-post tab, without touching the underline views.
     */
    public int selectedTab = 1;
    /**
     * Caller-set index that is stored and returned as is; this class never reads it otherwise.
     */
    private int index = 0;
    private View choiceLine, newLine;

    // ~ Constructors -------------------------------------------------------------------------------------------------

    public TopicTabView(Activity activity)
    {
        super(activity);
    }

    // ~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View v = activity.getLayoutInflater().inflate(R.layout.widget_topic_tab, null);

        newPostTab = (FrameLayout) v.findViewById(R.id.frNewPost);
        choicePostTab = (FrameLayout) v.findViewById(R.id.frChoicePost);
        choiceLine = v.findViewById(R.id.choiceLine);
        newLine = v.findViewById(R.id.newLine);
        newPostTab.setOnClickListener(new NewPostTabClickListener(this));
        choicePostTab.setOnClickListener(new ChoicePostTabClickListener(this));

        return v;
    }

    public void setListener(TopicTabListener listener2)
    {
        this.listener2 = listener2;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getSelectedTab()
    {
        return selectedTab;
    }

    public int getIndex()
    {
        return index;
    }

    public void selectChoiceTab()
    {
        // The choice underline shows and the new-post underline hides; selectNewTab does the
        // reverse.
        choiceLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.INVISIBLE);
        selectedTab = 2;
    }

    public void selectNewTab()
    {
        newLine.setVisibility(View.VISIBLE);
        choiceLine.setVisibility(View.INVISIBLE);
        selectedTab = 1;
    }
}
