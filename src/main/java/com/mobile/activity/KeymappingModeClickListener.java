/*
 * Turns keymapping-mode dialog clicks into result codes. The close button returns 0.
 * xiaoyouLayout, pcLayout, rootLayout and helpText return 1 to 4. Any other view leaves the dialog
 * open.
 */
package com.mobile.activity;

import android.view.View;

class KeymappingModeClickListener
  implements View.OnClickListener
{
  final mobile_activity_dialog_keymapping_mode dialog;

  KeymappingModeClickListener(mobile_activity_dialog_keymapping_mode dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if(view == dialog.closeButton)
      dialog.finishWithResult(0);
    else if(view == dialog.xiaoyouLayout)
      dialog.finishWithResult(1);
    else if(view == dialog.pcLayout)
      dialog.finishWithResult(2);
    else if(view == dialog.rootLayout)
      dialog.finishWithResult(3);
    else if(view == dialog.helpText)
      dialog.finishWithResult(4);
  }
}
