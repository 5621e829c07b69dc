/*
 * Restyles the forget password page's verification code row from the text of the field it watches.
 * Non-empty text darkens the row and icon and shows the clear button; empty text reverts them.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class ForgetPasswordPhoneInputWatcher implements TextWatcher {
	
	/* 宿主忘记密码Page */
	final Activity_User_Forget_Password owner;
	
	/* 构造函数 */
	ForgetPasswordPhoneInputWatcher(Activity_User_Forget_Password forget_User_Forget_Password) {
		owner = forget_User_Forget_Password;
	}

	/**
	 * Unused TextWatcher callback, kept empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() > 0) {
			owner.verificationCodeView.setBackgroundResource(R.color.lib_color_21);
			owner.verificationCodeImage.setBackgroundResource(R.drawable.user_icon_verification_code_black);
			owner.verificationCodeClearButton.setVisibility(View.VISIBLE);
		} else {
			owner.verificationCodeView.setBackgroundResource(R.color.lib_color_20);
			owner.verificationCodeImage.setBackgroundResource(R.drawable.user_icon_verification_code_gray);
			owner.verificationCodeClearButton.setVisibility(View.GONE);
		}
		// The confirm button is rechecked on every change, so deleting the last character also
		// updates it.
		owner.updateConfirmButton();
	}
}
