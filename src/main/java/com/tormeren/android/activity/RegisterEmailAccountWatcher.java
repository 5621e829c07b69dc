package com.tormeren.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.motionelf.R;

/**
 * Email account row styling follows whether the field is empty: the clear button shows and the icon turns
 * black while it has text. Each edit re-evaluates the register button.
 */
class RegisterEmailAccountWatcher implements TextWatcher {
	
	/* 宿主注册Page */
	final Activity_User_Register owner;
	
	/* 构造函数 */
	RegisterEmailAccountWatcher(final Activity_User_Register activity_User_Register) {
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
		// Runs on every change, including setText from code, so the row always matches the current
		// text.
		if (s.toString().length() > 0) {
			owner.emailAccountClear.setVisibility(View.VISIBLE);
			owner.emailAccountIcon.setBackgroundResource(R.drawable.user_icon_email_black);
		} else {
			// GONE frees the clear button's space while the field is empty.
			owner.emailAccountClear.setVisibility(View.GONE);
			owner.emailAccountIcon.setBackgroundResource(R.drawable.user_icon_email_gray);
		}
		// Called after the restyling in both branches, so the register button reflects every edit,
		// including clearing.
		owner.updateRegisterButtonState();
	}
}
