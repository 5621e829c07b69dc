/*
 * Keeps the dialog's three option checkboxes mutually exclusive. After every change it enables the
 * visible confirm and cancel buttons only while one option is checked.
 */
package com.mobile.activity;

import android.view.View;
import android.widget.CompoundButton;

class DialogCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final mobile_activity_dialog dialog;

  DialogCheckedChangeListener(mobile_activity_dialog maindialog)
  {
    this.dialog = maindialog;
  }

  public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
  {
	// Checking an option clears the other two. Unchecking an option changes no other box, so all
	// three can end up unchecked.
	if(this.dialog.optionX924g == compoundbutton){
		if(true == flag ) {
			this.dialog.optionX9e.setChecked(false);
			this.dialog.optionOther.setChecked(false);
		}
	}else if(this.dialog.optionX9e == compoundbutton){
		if(true == flag ){
			this.dialog.optionX924g.setChecked(false);
			this.dialog.optionOther.setChecked(false);
		}
	}else if(this.dialog.optionOther == compoundbutton){
		if(true == flag ) {
			this.dialog.optionX924g.setChecked(false);
			this.dialog.optionX9e.setChecked(false);
		}
	}
	// Buttons that are not visible are left as they are. For example, unchecking the only checked
	// option disables whichever of confirm and cancel is visible.
	if(this.dialog.optionX9e.isChecked() || this.dialog.optionX924g.isChecked() || this.dialog.optionOther.isChecked()){
		if(this.dialog.confirmButton.getVisibility() == View.VISIBLE){
			this.dialog.confirmButton.setEnabled(true);
		}

		if(this.dialog.cancelButton.getVisibility() == View.VISIBLE){
			this.dialog.cancelButton.setEnabled(true);
		}
	}else{
		if(this.dialog.confirmButton.getVisibility() == View.VISIBLE){
			this.dialog.confirmButton.setEnabled(false);
		}

		if(this.dialog.cancelButton.getVisibility() == View.VISIBLE){
			this.dialog.cancelButton.setEnabled(false);
		}
	}
  }
}
