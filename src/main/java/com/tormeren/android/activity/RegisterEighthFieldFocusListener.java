/*
 * On the registration page, gaining focus hides the warning and shows emailPasswordClear only if
 * emailPasswordInput has text; losing focus hides emailPasswordClear.
 */
package com.tormeren.android.activity;

import android.view.View;

class RegisterEighthFieldFocusListener implements View.OnFocusChangeListener {

	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterEighthFieldFocusListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			if (owner.emailPasswordInput.getText().toString().length() > 0) {
				owner.emailPasswordClear.setVisibility(View.VISIBLE);
			}
		} else {
			owner.emailPasswordClear.setVisibility(View.GONE);
		}
	}

}
