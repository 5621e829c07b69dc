/*
 * Dispatches on view id. Cancel finishes the vertical dialog with 0, confirm and OK both finish
 * with 1, and clicks on any other id are ignored.
 */
package com.mobile.activity;

import android.view.View;

import com.game.motionelf.R;

class VerticalDialogClickListener implements View.OnClickListener
{
    final Activity_Dialog_Vertical dialog;
    
    VerticalDialogClickListener(Activity_Dialog_Vertical activity)
    {
      this.dialog = activity;
    }
    
    public void onClick(View view)
    {
      // A switch on R.id values only compiles when those ids are constants, as they are in an
      // application module.
      switch (view.getId())
      {
      case R.id.tv_cancel: 
        this.dialog.finishWithResult(0);
        return;
      case R.id.tv_confirm: 
        this.dialog.finishWithResult(1);
        return;
      case R.id.tv_ok: 
        this.dialog.finishWithResult(1);
        return;
      default:
        return;
      }
    }
}
