/*
 * Reports the outcome of a submission. Case 0 shows a long toast and then opens the feedback
 * dialog. Case 1, which FeedbackErrorListener sends after a failed request, shows a long toast and
 * makes the post button visible. Any other what value is ignored.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FeedbackResultHandler extends Handler
{
  final mobile_activity_feedback owner;

  FeedbackResultHandler(mobile_activity_feedback feedback)
  {
    this.owner = feedback;
  }

  public void handleMessage(Message message)
  {
    switch(message.what)
    {
    default:
      break;

    case 0:
      Toast.makeText(this.owner, "\u95EE\u9898\u63D0\u4EA4\u6210\u529F\uFF01", 1).show();
      this.owner.showFeedbackDialog();
      break;

    case 1:
      Toast.makeText(this.owner, "\u95EE\u9898\u63D0\u4EA4\u5931\u8D25\uFF01", 1).show();
      // Showing the post button again allows another submission after a failure.
      this.owner.postButton.setVisibility(View.VISIBLE);
      break;
    }
  }
}
