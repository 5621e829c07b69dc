package com.game.motionelf.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A prompt button: which is 1 for the positive, 2 for the negative and 3 for the third button.
 */
class PromptClickListener implements View.OnClickListener {
	final DialogManager manager;
	private final Dialog dialog;
	private final PromptInfo prompt;
	private final int which;

	PromptClickListener(DialogManager manager, Dialog dialog, PromptInfo prompt, int which) {
		this.manager = manager;
		this.dialog = dialog;
		this.prompt = prompt;
		this.which = which;
	}

	@Override
	public void onClick(View view) {
		// Closed before the answer is carried out; the next prompt comes from the dismiss
		// listener, not from here.
		dialog.dismiss();
		manager.onPromptAnswer(prompt, which);
	}
}
