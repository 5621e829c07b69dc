/*
 * Task MessageToast posts to advance to its next message.
 */
package com.tormeren.floating;

class ToastRunnable implements Runnable {
	final MessageToast owner;

	ToastRunnable(MessageToast fb) {
		owner = fb;
	}

	@Override
	public void run() {
		owner.showNext();
	}
}
