/*
 * Opens the text-input dialog if the windows exist: fills the field with the given text, puts the
 * caret after it, shows the full window and input layout, then requests focus for typing.
 */
package com.tormeren.floating;

import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;

class ShowInputRunnable implements Runnable {
	final GamepadPanel owner;
	private final String text;

	ShowInputRunnable(GamepadPanel fb, String defaultText) {
		owner = fb;
		text = defaultText;
	}

	@Override
	public void run() {
		if (owner.trainingFull != null) {
			LogUtil.logDebug("padhub showInputView");
			owner.inputField.setText(text);
			owner.inputField.setSelection(text.length());
			owner.trainingFull.setVisibility(View.VISIBLE);
			owner.inputLayout.setVisibility(View.VISIBLE);
			AppUtils.requestViewFocus(owner.inputField);
		}
	}
}
