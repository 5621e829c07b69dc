package com.game.motionelf.dialog;

import android.content.DialogInterface;

/**
 * A prompt closed, by a button or by Back: the next waiting prompt is shown.
 */
class PromptDismissListener implements DialogInterface.OnDismissListener {
	final DialogManager manager;

	PromptDismissListener(DialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Back lands here as well: no answer is given, but the queue still moves on.
		manager.onPromptClosed();
	}
}
