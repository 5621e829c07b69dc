/*
 * A Runnable that calls tickCountdown on the given common dialog each time it runs, on whichever
 * thread executes it.
 */
package com.mobile.activity;

class CommonDialogRefreshRunnable
  implements Runnable
{
  final mobile_activity_common_dialog dialog;
  
  CommonDialogRefreshRunnable(mobile_activity_common_dialog commondialogactivity)
  {
    this.dialog = commondialogactivity;
  }
  
  public void run()
  {
    this.dialog.tickCountdown();
  }
}
