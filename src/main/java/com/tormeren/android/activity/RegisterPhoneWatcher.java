/*
 * Restyles the registration page's phone account row on each edit, then rechecks the register
 * button and the send code button.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class RegisterPhoneWatcher implements TextWatcher {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterPhoneWatcher(final Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any text gives the black phone icon, highlight colour and clear button; an empty field
		// goes gray and hides the button.
		if (s.toString().length() > 0) {
			owner.phoneAccountView.setBackgroundResource(R.color.lib_color_21);
			owner.phoneAccountIcon.setBackgroundResource(R.drawable.user_icon_phone_black);
			owner.phoneAccountClear.setVisibility(View.VISIBLE);
		} else {
			owner.phoneAccountView.setBackgroundResource(R.color.lib_color_20);
			owner.phoneAccountIcon.setBackgroundResource(R.drawable.user_icon_phone_gray);
			owner.phoneAccountClear.setVisibility(View.GONE);
		}
		owner.updateRegisterButtonState();
		// The send code state is rechecked second, after the register button, on every edit.
		owner.updateSendCodeButtonState();
	}
}
