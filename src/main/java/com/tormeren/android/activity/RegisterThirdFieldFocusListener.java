/*
 * On the registration page, gaining focus hides the warning and shows phoneGraphicCodeClear only
 * if phoneGraphicCodeInput holds text; losing focus hides phoneGraphicCodeClear.
 */
package com.tormeren.android.activity;

import android.view.View;

class RegisterThirdFieldFocusListener implements View.OnFocusChangeListener {


	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterThirdFieldFocusListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			if (owner.phoneGraphicCodeInput.getText().toString().length() > 0) {
				owner.phoneGraphicCodeClear.setVisibility(View.VISIBLE);
			}
		} else {
			owner.phoneGraphicCodeClear.setVisibility(View.GONE);
		}
	}

}
