/*
 * Handles load messages for the feedback activity. A what of 0 calls populateProblems. Any other
 * value hides the loading view and shows a long toast (duration 1 is Toast.LENGTH_LONG) saying the
 * data could not be fetched.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FeedbackHandler extends Handler
{
  final mobile_activity_feedback owner;
  
  FeedbackHandler(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void handleMessage(Message msg)
  {
    if (msg.what == 0)
    {
      this.owner.populateProblems();
      return;
    }
    this.owner.loadingView.setVisibility(View.GONE);
    Toast.makeText(this.owner, "数据获取失败！", 1).show();
  }
}
