/*
 * Restyles the login page's account row as the user types, then asks the page to update its login
 * button after each change.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class LoginAccountWatcher implements TextWatcher {
	
	/* 宿主登录页 */
	final Activity_User_Login owner;
	
	/* 构造函数 */
	LoginAccountWatcher(Activity_User_Login activity_User_Login) {
		owner = activity_User_Login;
	}

	/**
	 * Empty; required by TextWatcher.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length above zero means any text at all: highlight colour, black account icon and clear
		// button. An emptied field goes back to gray with the button hidden.
		if (s.toString().length() > 0) {
			owner.accountLine.setBackgroundResource(R.color.lib_color_21);
			owner.accountImage.setBackgroundResource(R.drawable.user_icon_account_black);
			owner.accountClearButton.setVisibility(View.VISIBLE);
		} else {
			owner.accountLine.setBackgroundResource(R.color.lib_color_20);
			owner.accountImage.setBackgroundResource(R.drawable.user_icon_account_gray);
			owner.accountClearButton.setVisibility(View.GONE);
		}
		owner.updateLoginButton();
	}
}
