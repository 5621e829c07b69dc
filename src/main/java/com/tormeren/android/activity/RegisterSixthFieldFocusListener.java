/*
 * On the registration page, gaining focus hides the warning and shows emailAccountClear only when
 * emailAccountInput has text; losing focus hides emailAccountClear.
 */
package com.tormeren.android.activity;

import android.view.View;

class RegisterSixthFieldFocusListener implements View.OnFocusChangeListener {

	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterSixthFieldFocusListener(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			if (owner.emailAccountInput.getText().toString().length() > 0) {
				owner.emailAccountClear.setVisibility(View.VISIBLE);
			}
		} else {
			owner.emailAccountClear.setVisibility(View.GONE);
		}
	}

}
