/*
 * Switches the subject fragment's shared list between the newest and chosen posts. It saves one
 * tab's scroll offset, restores the other's, swaps the adapter items, and updates both the header
 * and floating tab views. The choice tab loads on its first visit only, and later visits reuse the
 * cached choicePosts list.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import java.util.ArrayList;

import com.valrabex.zhekoudaquan.view.subject.TabListener;

class TabSwitchListener implements TabListener
{
    final SubjectInfoFra fragment;

    TabSwitchListener(SubjectInfoFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNewPostSelected()
    {
        fragment.onUmengEvent("click_Community_HotTopicDetail_Lastesttab");
        // The choice offset is overwritten only when it is not -1.
        if (fragment.choiceScrollY != -1)
        {
            fragment.choiceScrollY = fragment.getListScrollY();
        }
        fragment.restoreListScrollY(fragment.newScrollY);
        fragment.choiceFirstPosition = fragment.getXListView().getFirstVisiblePosition();
        fragment.tabType = "0";
        fragment.adapter.setItems(fragment.newPosts);
        fragment.adapter.notifyDataSetChanged();
        // Load-more is switched on when the item count is a whole number of pages, e.g. 20 items
        // with a page size of 10, and also when the list is empty; it is not switched off here.
        if (fragment.adapter.getCount() % fragment.getPageSize() == 0)
        {
            fragment.getXListView().setLoadMoreEnabled(true);
        }
        fragment.headerTabView.selectNewPost();
        fragment.floatTabView.selectNewPost();
    }

    @Override
    public void onChoicePostSelected()
    {
        fragment.onUmengEvent("click_Community_HotTopicDetail_Fancytab");
        fragment.newScrollY = fragment.getListScrollY();
        fragment.restoreListScrollY(fragment.choiceScrollY);
        fragment.newFirstPosition = fragment.getXListView().getFirstVisiblePosition();
        fragment.tabType = "1";
        if (!fragment.choiceLoaded)
        {
            // first visit of this tab: show an empty list and load it
            fragment.adapter.setItems(new ArrayList());
            fragment.adapter.notifyDataSetChanged();
            fragment.getXListView().startRefresh(true);
            // The flag is set after the refresh starts, so later visits take the cached branch
            // below.
            fragment.choiceLoaded = true;
        }
        else
        {
            fragment.adapter.setItems(fragment.choicePosts);
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.adapter.getCount() % fragment.getPageSize() == 0)
        {
            fragment.getXListView().setLoadMoreEnabled(true);
        }
        // Both tab views are updated so that the header and floating copies always show the same
        // selected tab.
        fragment.headerTabView.selectChoicePost();
        fragment.floatTabView.selectChoicePost();
    }
}
