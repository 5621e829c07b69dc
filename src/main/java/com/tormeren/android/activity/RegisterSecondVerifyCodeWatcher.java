/*
 * Restyles the registration page's phone verification code row from its text, then rechecks the
 * register button.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class RegisterSecondVerifyCodeWatcher implements TextWatcher {


	/* 宿主注册Page */
	final Activity_User_Register owner;
		
	/* 构造函数 */
	RegisterSecondVerifyCodeWatcher(Activity_User_Register activity_User_Register) {
		owner = activity_User_Register;
	}
	
	/**
	 * The before and after callbacks stay empty; the logic lives in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the whole field text after the edit. Length above zero gives the highlight colour,
		// black icon and clear button; zero restores gray and hides the button.
		if (s.toString().length() > 0) {
			owner.phoneVerificationCodeView.setBackgroundResource(R.color.lib_color_21);
			owner.phoneVerificationCodeIcon.setBackgroundResource(R.drawable.user_icon_verification_code_black);
			owner.phoneVerificationCodeClear.setVisibility(View.VISIBLE);
		} else {
			owner.phoneVerificationCodeView.setBackgroundResource(R.color.lib_color_20);
			owner.phoneVerificationCodeIcon.setBackgroundResource(R.drawable.user_icon_verification_code_gray);
			owner.phoneVerificationCodeClear.setVisibility(View.GONE);
		}
		owner.updateRegisterButtonState();
	}
}
