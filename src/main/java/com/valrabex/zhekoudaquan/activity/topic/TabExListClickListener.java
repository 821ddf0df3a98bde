/*
 * Click handler that asks a TabExListView to refresh through triggerRefresh whenever the view it
 * is attached to is clicked.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

class TabExListClickListener implements View.OnClickListener
{
    final TabExListView listView;


    // ~ Constructors -------------------------------------------------------------------------------------------------

    TabExListClickListener(TabExListView listView)
    {
        this.listView = listView;
    }

    // ~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v)
    {
        listView.triggerRefresh();
    }

}
