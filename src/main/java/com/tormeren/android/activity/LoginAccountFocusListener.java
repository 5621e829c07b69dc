/*
 * On the login page, gaining focus hides the warning and shows accountClearButton only if
 * accountEdit has text; losing focus hides that button.
 */
package com.tormeren.android.activity;

import android.view.View;

class LoginAccountFocusListener implements View.OnFocusChangeListener {

	/* 宿主登录页 */
	final Activity_User_Login owner;
	
	/* 构造函数 */
	LoginAccountFocusListener(Activity_User_Login activity_User_Login) {
		owner = activity_User_Login;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.warningText.setVisibility(View.GONE);
			if (owner.accountEdit.getText().toString().length() > 0) {
				owner.accountClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			owner.accountClearButton.setVisibility(View.GONE);
		}
	}
}
