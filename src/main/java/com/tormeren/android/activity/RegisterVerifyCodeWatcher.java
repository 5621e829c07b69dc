/*
 * Restyles the registration page's graphic code row from its text, then rechecks the register
 * button and the send code button.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class RegisterVerifyCodeWatcher implements TextWatcher {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterVerifyCodeWatcher(final Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	/**
	 * Empty; TextWatcher requires it.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any text shows the clear button and the black verification code icon on the highlight
		// colour; an empty field hides the button and goes gray.
		if (s.toString().length() > 0) {
			owner.phoneGraphicCodeView.setBackgroundResource(R.color.lib_color_21);
			owner.phoneGraphicCodeClear.setVisibility(View.VISIBLE);
			owner.phoneGraphicCodeIcon.setBackgroundResource(R.drawable.user_icon_verification_code_black);
		} else {
			owner.phoneGraphicCodeView.setBackgroundResource(R.color.lib_color_20);
			owner.phoneGraphicCodeClear.setVisibility(View.GONE);
			owner.phoneGraphicCodeIcon.setBackgroundResource(R.drawable.user_icon_verification_code_gray);
		}
		owner.updateRegisterButtonState();
		// Runs after the register button update on every edit, so the send code state also follows
		// this field.
		owner.updateSendCodeButtonState();
	}
}
