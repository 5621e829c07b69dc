/*
 * On the forget password page, gaining focus hides the warning text, and losing focus hides
 * graphicCodeClearButton.
 */
package com.tormeren.android.activity;

import android.view.View;

class ForgetPasswordSecondFocusListener implements View.OnFocusChangeListener {
	
	/* 宿主忘记密码Page */
	final Activity_User_Forget_Password owner;
	
	/* 构造函数 */
	ForgetPasswordSecondFocusListener(Activity_User_Forget_Password forget_User_Forget_Password) {
		owner = forget_User_Forget_Password;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			// Shown only when graphicCodeEdit is non-empty, so an empty focused field has no clear
			// button.
			if (owner.graphicCodeEdit.getText().toString().length() > 0) {
				owner.graphicCodeClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			owner.graphicCodeClearButton.setVisibility(View.GONE);
		}
	}
}
