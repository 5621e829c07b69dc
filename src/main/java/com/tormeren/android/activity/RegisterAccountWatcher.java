/*
 * Restyles the registration page's nickname row as its text changes, then asks the page to update
 * its register button.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class RegisterAccountWatcher implements TextWatcher {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterAccountWatcher(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}

	/**
	 * Not used; required by TextWatcher.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any text shows the clear button with the black account icon and highlight colour. An
		// empty field hides the button and returns to gray.
		if (s.toString().length() > 0) {
			owner.phoneNicknameView.setBackgroundResource(R.color.lib_color_21);
			owner.phoneNicknameClear.setVisibility(View.VISIBLE);
			owner.phoneNicknameIcon.setBackgroundResource(R.drawable.user_icon_account_black);
		} else {
			owner.phoneNicknameView.setBackgroundResource(R.color.lib_color_20);
			owner.phoneNicknameClear.setVisibility(View.GONE);
			owner.phoneNicknameIcon.setBackgroundResource(R.drawable.user_icon_account_gray);
		}
		owner.updateRegisterButtonState();
	}
}
