/*
 * Ties an ImageView's visibility to an animation's lifetime: the view becomes visible when the
 * animation starts and invisible when it ends.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageVisibilityAnimationListener implements Animation.AnimationListener
  {
      final TopicInfoFra fragment;
      final ImageView imageView;
      
      ImageVisibilityAnimationListener(TopicInfoFra topicInfoFra, ImageView imageView)
      {
          fragment = topicInfoFra;
          this.imageView = imageView;
      }
      
      @Override
      public void onAnimationEnd(Animation arg0)
      {
          // INVISIBLE rather than GONE keeps the view's layout space, so the surrounding layout
          // does not shift when the animation ends.
          imageView.setVisibility(View.INVISIBLE);
      }
      
      @Override
      public void onAnimationRepeat(Animation arg0)
      {
      }
      
      @Override
      public void onAnimationStart(Animation arg0)
      {
          imageView.setVisibility(View.VISIBLE);
      }
  }
