/*
 * Restyles the forget password page's graphic code row from its text: dark colour, black icon and
 * a clear button while it holds text, gray with no clear button once empty. After that it has the
 * page recheck its buttons.
 */
package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

class ForgetPasswordCodeInputWatcher implements TextWatcher {
	
	/* 宿主忘记密码Page */
	final Activity_User_Forget_Password owner;
	
	/* 构造函数 */
	ForgetPasswordCodeInputWatcher(Activity_User_Forget_Password forget_User_Forget_Password) {
		owner = forget_User_Forget_Password;
	}

	/**
	 * Left empty because TextWatcher requires it; all work happens in onTextChanged.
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
			owner.graphicCodeView.setBackgroundResource(R.color.lib_color_21);
			owner.graphicCodeImage.setBackgroundResource(R.drawable.user_icon_verification_code_black);
			owner.graphicCodeClearButton.setVisibility(View.VISIBLE);
		} else {
			owner.graphicCodeView.setBackgroundResource(R.color.lib_color_20);
			owner.graphicCodeImage.setBackgroundResource(R.drawable.user_icon_verification_code_gray);
			owner.graphicCodeClearButton.setVisibility(View.GONE);
		}
		// Runs on every edit, including one that empties the field, so the confirm button and then
		// the send code button follow the current text.
		owner.updateConfirmButton();
		owner.updateSendCodeButton();
	}
}
