/*
 * Turns a message into a DialogManager call chosen by the fixed kind each instance was built with,
 * so one class serves all eight handlers.
 */
package com.game.motionelf.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The public handlers of DialogManager, all on the main thread, so any thread may send to them.
 * kind picks what a message means.
 */
class DialogMessageHandler extends Handler {
	static final int PROMPT = 0;
	static final int FIXED_PROMPT = 1;
	static final int TOAST = 2;
	static final int HINT = 3;
	static final int UNZIP = 4;
	static final int WARNING = 5;
	static final int ERROR = 6;
	static final int PROGRESS = 7;

	final DialogManager manager;
	private final int kind;

	DialogMessageHandler(DialogManager manager, int kind) {
		super(Looper.getMainLooper());
		this.manager = manager;
		this.kind = kind;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (kind) {
		case PROMPT:
			if (msg.obj instanceof PromptInfo) {
				manager.enqueuePrompt((PromptInfo) msg.obj);
			} else {
				manager.showBundlePrompt(msg.getData());
			}
			break;
		case FIXED_PROMPT:
			manager.showFixedPrompt(msg.what);
			break;
		case TOAST:
		// UNZIP text is shown as a plain short toast, the same as TOAST.
		case UNZIP:
			if (msg.obj != null) {
				manager.showToast(msg.obj.toString());
			}
			break;
		case HINT:
			if (msg.obj != null) {
				manager.showHint(msg.obj.toString());
			}
			break;
		case WARNING:
			manager.showWarning(msg.what);
			break;
		case ERROR:
			manager.showError(msg.what);
			break;
		case PROGRESS:
			// PROGRESS comes from setProgressText; it opens the unzip dialog and starts its 300 ms
			// polling.
			manager.showUnzipDialog((String) msg.obj);
			break;
		}
	}
}
