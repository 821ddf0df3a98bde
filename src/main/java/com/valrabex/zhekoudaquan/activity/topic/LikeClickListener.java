/*
 * Sends a click on the activity's like icon to the topic-level like toggle of whichever fragment
 * type the activity holds, TopicInfoFra or TopicInfoSingleProductFragment.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

class LikeClickListener implements View.OnClickListener
  {
      final TopicInfoAct act;
      
      LikeClickListener(TopicInfoAct topicInfoAct)
      {
          act = topicInfoAct;
      }
      
      @Override
      public void onClick(View arg0)
      {
          // Any other fragment type, or none, makes the click do nothing.
          if(act.topicFragment instanceof TopicInfoFra)
          {
              ((TopicInfoFra) act.topicFragment).toggleTopicLike();

          }
          else if(act.topicFragment instanceof TopicInfoSingleProductFragment)
          {
              ((TopicInfoSingleProductFragment) act.topicFragment).toggleTopicLike();

          }
      }
      
  }
