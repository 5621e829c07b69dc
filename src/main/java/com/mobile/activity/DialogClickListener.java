/*
 * Handles the main dialog's buttons. When the option layout is visible, confirm finishes with 11,
 * 12 or 13 and cancel with 21, 22 or 23, depending on the checked option. Otherwise confirm and
 * cancel return RESULT_FIRST_USER (1) and 2. The check button opens a web view activity.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;

class DialogClickListener
      implements View.OnClickListener
{
   final mobile_activity_dialog dialog;

  DialogClickListener(mobile_activity_dialog maindialog)
  {
    this.dialog = maindialog;
  }

  public void onClick(View view)
  {
    if(view  == this.dialog.confirmButton){
		// If the option layout is visible but no option is checked, the click does nothing and the
		// dialog stays open.
		if(this.dialog.optionLayout.getVisibility() == View.VISIBLE ){
			if(this.dialog.optionX9e.isChecked()){
				dialog.finishWithResult(12);
			}else if(this.dialog.optionX924g.isChecked()){
				dialog.finishWithResult(11);
			}else if(this.dialog.optionOther.isChecked()){
				dialog.finishWithResult(13);
			}
		}else{
			// Activity.RESULT_FIRST_USER is 1, so cancel's plain result at the matching line below
			// is 2.
			this.dialog.finishWithResult(Activity.RESULT_FIRST_USER);
		}
    }else if(view == this.dialog.cancelButton){
		if(this.dialog.optionLayout.getVisibility() == View.VISIBLE ){
			if(this.dialog.optionX9e.isChecked()){
				dialog.finishWithResult(22);
			}else if(this.dialog.optionX924g.isChecked()){
				dialog.finishWithResult(21);
			}else if(this.dialog.optionOther.isChecked()){
				dialog.finishWithResult(23);
			}
		}else{
			this.dialog.finishWithResult(Activity.RESULT_FIRST_USER + 1);
		}
    }else if(view == this.dialog.checkButton ){
    	if(this.dialog.checkButton.getVisibility() == View.VISIBLE ){
			// The page to open is passed to the web view activity as a fixed string in the "path"
			// extra.
			Intent intent = new Intent(this.dialog, ActivityX5WebView.class);
			intent.putExtra("path", "http://forum.example/forum.php?mod=viewthread&tid=8071");
			this.dialog.startActivity(intent);
    	}
    }
  }
}
