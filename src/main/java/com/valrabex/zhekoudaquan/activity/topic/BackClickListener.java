/*
 * Sends a click on the back view to the activity's own back handling, so it acts like the system
 * back key.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener
  {
      final TopicInfoAct act;
      
      BackClickListener(TopicInfoAct topicInfoAct)
      {
          act = topicInfoAct;
      }
      
      @Override
      public void onClick(View arg0)
      {
          act.onBackPressed();
      }
      
  }
