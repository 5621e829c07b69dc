/*
 * Posted 500 ms after ManagerFragment.onShow to hide the message-count badge.
 */
package com.game.motionelf.fragment;

class HideMsgRunnable implements Runnable {
	final ManagerFragment owner;

	HideMsgRunnable(ManagerFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		this.owner.hideMsgCount();
	}
}
