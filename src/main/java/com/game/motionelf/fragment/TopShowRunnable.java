/*
 * Runnable that calls refresh on the top-list fragment when it runs.
 */
package com.game.motionelf.fragment;

class TopShowRunnable implements Runnable {
	final FragmentGameTop owner;

	TopShowRunnable(FragmentGameTop fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		this.owner.refresh();
	}
}
