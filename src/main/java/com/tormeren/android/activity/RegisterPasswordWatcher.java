/*
 * Restyles the registration page's phone password row as its text changes, then rechecks the
 * register button.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class RegisterPasswordWatcher implements TextWatcher {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterPasswordWatcher(final Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}

	/**
	 * Empty; only onTextChanged is needed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-empty text shows the clear button and the black password icon on the highlight
		// colour; emptying the field reverses all three.
		if (s.toString().length() > 0) {
			owner.phonePasswordView.setBackgroundResource(R.color.lib_color_21);
			owner.phonePasswordClear.setVisibility(View.VISIBLE);
			owner.phonePasswordIcon.setBackgroundResource(R.drawable.user_icon_password_black);
		} else {
			owner.phonePasswordView.setBackgroundResource(R.color.lib_color_20);
			owner.phonePasswordClear.setVisibility(View.GONE);
			owner.phonePasswordIcon.setBackgroundResource(R.drawable.user_icon_password_gray);
		}
		// Called on every change, so the register button follows the current contents.
		owner.updateRegisterButtonState();
	}
}
