package com.game.motionelf.dialog;

/**
 * Polls the unzip progress while the unzip dialog is up.
 */
class UnzipProgressTask implements Runnable {
	final DialogManager manager;

	UnzipProgressTask(DialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// One instance is reused, so removeCallbacks cancels any queued poll.
		manager.updateUnzipProgress();
	}
}
