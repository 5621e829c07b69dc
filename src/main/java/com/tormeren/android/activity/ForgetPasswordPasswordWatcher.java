/*
 * Restyles the forget password page's password row as its text changes: highlight colour, black
 * icon and clear button when non-empty, gray with the button hidden when empty.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class ForgetPasswordPasswordWatcher implements TextWatcher {
	
	/* 宿主忘记密码Page */
	final Activity_User_Forget_Password owner;
	
	/* 构造函数 */
	ForgetPasswordPasswordWatcher(Activity_User_Forget_Password forget_User_Forget_Password) {
		owner = forget_User_Forget_Password;
	}

	/**
	 * Empty; the interface needs it, but styling depends only on the text after each change.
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
			owner.passwordView.setBackgroundResource(R.color.lib_color_21);
			owner.passwordImage.setBackgroundResource(R.drawable.user_icon_password_black);
			owner.passwordClearButton.setVisibility(View.VISIBLE);
		} else {
			owner.passwordView.setBackgroundResource(R.color.lib_color_20);
			owner.passwordImage.setBackgroundResource(R.drawable.user_icon_password_gray);
			owner.passwordClearButton.setVisibility(View.GONE);
		}
		// Only the confirm button is rechecked, and this happens on every edit, including one that
		// clears the field.
		owner.updateConfirmButton();
	}
}
