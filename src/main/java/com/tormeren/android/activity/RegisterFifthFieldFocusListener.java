/*
 * On the registration page, gaining focus hides the warning and shows phonePasswordClear only if
 * phonePasswordInput has text; losing focus hides phonePasswordClear.
 */
package com.tormeren.android.activity;

import android.view.View;

class RegisterFifthFieldFocusListener implements View.OnFocusChangeListener {

	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterFifthFieldFocusListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			if (owner.phonePasswordInput.getText().toString().length() > 0) {
				owner.phonePasswordClear.setVisibility(View.VISIBLE);
			}
		} else {
			owner.phonePasswordClear.setVisibility(View.GONE);
		}
	}

}
