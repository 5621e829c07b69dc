/*
 * Turns clicks on the connection-mode dialog into result codes. The close button returns 0. The
 * four layouts return 1 to 4 in the order tested below. Any other view is ignored and the dialog
 * stays open.
 */
package com.mobile.activity;

import android.view.View;

class ConnectionModeClickListener
  implements View.OnClickListener
{
  final mobile_activity_dialog_connection_mode dialog;

  ConnectionModeClickListener(mobile_activity_dialog_connection_mode dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if(view == dialog.closeButton)
      dialog.finishWithResult(0);
    else if(view == dialog.bleSysLayout)
      dialog.finishWithResult(1);
    else if(view == dialog.bleHallLayout)
      dialog.finishWithResult(2);
    else if(view == dialog.ogtSimulatorLayout)
      dialog.finishWithResult(3);
    else if(view == dialog.ogtPhoneLayout)
      dialog.finishWithResult(4);
  }
}
