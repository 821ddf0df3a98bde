/*
 * Click handler for the choice-post tab of a TopicTabView: it notifies the tab listener and then
 * marks the choice tab selected.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

class ChoicePostTabClickListener implements View.OnClickListener
  {
      final TopicTabView tabView;
  
      
      // ~ Constructors ---------------------------------------------------------------------------------------------
      
      ChoicePostTabClickListener(TopicTabView tabView)
      {
          this.tabView = tabView;
      }
      
      // ~ Methods --------------------------------------------------------------------------------------------------
  
      @Override
      public void onClick(View v)
      {
          // With no listener the click is ignored and the tab stays unselected. Because the
          // listener runs first, getSelectedTab still returns the old tab inside
          // onChoicePostSelected.
          if (tabView.listener2 != null)
          {
              tabView.listener2.onChoicePostSelected();
              tabView.selectChoiceTab();
          }
      }
      
  }
