/*
 * Opens the activity's share dialog on click, and only once the activity has a topic loaded.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

class ActionClickListener implements View.OnClickListener
  {
      final TopicInfoAct act;
      
      ActionClickListener(TopicInfoAct topicInfoAct)
      {
          act = topicInfoAct;
      }
      
      @Override
      public void onClick(View arg0)
      {
          // Clicks before the topic is loaded are ignored, so the dialog never opens without a
          // topic.
          if (act.topic != null)
          {
              act.showShareDialog();
          }
      }
      
  }
