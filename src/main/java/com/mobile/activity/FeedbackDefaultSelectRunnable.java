/*
 * Selects the first row of the problem list and enables the post button. It touches views, so it
 * has to run on the UI thread.
 */
package com.mobile.activity;

class FeedbackDefaultSelectRunnable
  implements Runnable
{
  final mobile_activity_feedback owner;
  
  FeedbackDefaultSelectRunnable(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void run()
  {
    this.owner.problemList.setItemChecked(0, true);
    this.owner.postButton.setEnabled(true);
  }
}
