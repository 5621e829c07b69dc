/*
 * Checks the first problem-list row and enables the post button, exactly like the other
 * default-select runnables. As view work, it must run on the UI thread.
 */
package com.mobile.activity;

class FeedbackDefaultSelectRunnableRetry
  implements Runnable
{
  final mobile_activity_feedback owner;
  
  FeedbackDefaultSelectRunnableRetry(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void run()
  {
	this.owner.problemList.setItemChecked(0, true);
	this.owner.postButton.setEnabled(true);
  }
}
