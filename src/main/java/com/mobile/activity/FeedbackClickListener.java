/*
 * The post button calls showX9Selection only when consumeBack returns true. The back button
 * finishes the feedback activity, and any other view is ignored.
 */
package com.mobile.activity;

import android.view.View;

class FeedbackClickListener
  implements View.OnClickListener
{
  final mobile_activity_feedback owner;

  FeedbackClickListener(mobile_activity_feedback feedback)
  {
    this.owner = feedback;
  }

  public void onClick(View view)
  {
    if(view == this.owner.postButton)
    {
      if(this.owner.consumeBack()){
        this.owner.showX9Selection();
      }
    }else if(view == this.owner.backButton)
      this.owner.finish();
  }
}
