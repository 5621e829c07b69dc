/*
 * Calls submitSelection when the OK button is clicked. Clicks on any other view are ignored.
 */
package com.mobile.activity;

import android.view.View;

class X9SelectionClickListener
  implements View.OnClickListener
{
  final mobile_activity_dialog_x9_selection dialog;

  X9SelectionClickListener(mobile_activity_dialog_x9_selection dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if(view == dialog.okButton)
      dialog.submitSelection();
  }
}
