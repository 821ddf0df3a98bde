package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

/**
 * Tapping the new tab does nothing when no listener is set. The listener runs before the underline
 * moves.
 */
class NewPostTabClickListener implements View.OnClickListener
  {
      final TopicTabView tabView;
  
      
      // ~ Constructors ---------------------------------------------------------------------------------------------
      
      NewPostTabClickListener(TopicTabView tabView)
      {
          this.tabView = tabView;
      }
      
      // ~ Methods --------------------------------------------------------------------------------------------------
  
      @Override
      public void onClick(View v)
      {
          if (tabView.listener2 != null)
          {
              tabView.listener2.onNewPostSelected();
              tabView.selectNewTab();
          }
      }
      
  }
