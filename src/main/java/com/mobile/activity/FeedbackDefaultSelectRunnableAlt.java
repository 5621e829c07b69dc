/*
 * Does the same as FeedbackDefaultSelectRunnable: it checks row 0 of the problem list and enables
 * the post button, and must run on the UI thread.
 */
package com.mobile.activity;

class FeedbackDefaultSelectRunnableAlt
  implements Runnable
{
  final mobile_activity_feedback owner;
  
  FeedbackDefaultSelectRunnableAlt(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void run()
  {
	this.owner.problemList.setItemChecked(0, true);
	this.owner.postButton.setEnabled(true);
  }
}
