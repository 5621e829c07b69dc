/*
 * On the forget password page, gaining focus hides the warning text, and losing focus hides
 * accountClearButton.
 */
package com.tormeren.android.activity;

import android.view.View;

class ForgetPasswordFirstFocusListener implements View.OnFocusChangeListener {
	
	/* 宿主忘记密码Page */
	final Activity_User_Forget_Password owner;
	
	/* 构造函数 */
	ForgetPasswordFirstFocusListener(Activity_User_Forget_Password forget_User_Forget_Password) {
		owner = forget_User_Forget_Password;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			// The clear button reappears on focus only if phoneEdit already holds text.
			if (owner.phoneEdit.getText().toString().length() > 0) {
				owner.accountClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			owner.accountClearButton.setVisibility(View.GONE);
		}
	}
}
